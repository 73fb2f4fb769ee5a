/*
 * Eager singleton holding at most one find-phone callback: a new one replaces the old and null
 * clears it. findPhone, which BleInfoUtils calls for control key 1, does nothing when no callback
 * is set.
 */
package com.selviro.yykjble.ble.callback.utils;

public class FindPhoneHeper {
	private static final FindPhoneHeper ourInstance = new FindPhoneHeper();

	public static FindPhoneHeper getInstance() {
		return ourInstance;
	}
	private FindPhoneCallback findPhoneCallback=null;
	private FindPhoneHeper() {
	}
	public void setFindPhoneCallback(FindPhoneCallback findPhoneCallback){
		this.findPhoneCallback=findPhoneCallback;
	}
	public FindPhoneCallback getFindPhoneCallback(){
		return this.findPhoneCallback;
	}
	public void findPhone(){
		if(null!=findPhoneCallback){
			findPhoneCallback.onFindPhone();
		}
	}
	public interface FindPhoneCallback {
		void onFindPhone();
	}
}
