/*
 * Process-wide singleton that holds at most one find-phone callback; findPhone forwards to it when
 * one is set and does nothing otherwise, and setting a new callback or null replaces the old one.
 */
package com.mitario.bracelet.ble.utils;

public class FindPhoneHeper {
    private static final FindPhoneHeper ourInstance = new FindPhoneHeper();

    public static FindPhoneHeper getInstance() {
        return ourInstance;
    }

    private FindPhoneHeper() {
    }

    private FindPhoneCallback findPhoneCallback = null;

    public void setFindPhoneCallback(FindPhoneCallback findPhoneCallback) {
        this.findPhoneCallback = findPhoneCallback;
    }

    public FindPhoneCallback getFindPhoneCallback() {
        return findPhoneCallback;
    }

    public void findPhone(){
        if(findPhoneCallback!=null){
            findPhoneCallback.onFindPhone();
        }
    }

    public interface  FindPhoneCallback{
        void onFindPhone();
    }

}
