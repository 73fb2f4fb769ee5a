/*
 * Broadcasts device status to the DeviceInfoCallback listeners kept in a private HashSet: battery
 * level, firmware revision and feature flags. function parses raw bytes into a FunctionBean, saves
 * it through SPHelper and sets Constans.isHasTemp before notifying. functionLocal does the same
 * from an existing bean, without saving.
 */
package com.mitario.bracelet.ble.infoutils;

import com.mitario.bracelet.Constans;
import com.mitario.bracelet.ble.bean.FunctionBean;
import com.mitario.bracelet.ble.callback.DeviceInfoCallback;
import com.mitario.bracelet.utils.SPHelper;

import java.util.HashSet;
import java.util.Set;

public class DeviceInfoUtil {
    private static Set<DeviceInfoCallback> deviceSet = new HashSet<>();
    public static void addCallback(DeviceInfoCallback deviceInfoCallback){
        deviceSet.add(deviceInfoCallback);
    }
    public static void removeCallback(DeviceInfoCallback deviceInfoCallback){
        deviceSet.remove(deviceInfoCallback);
    }
    public static void setBattery(int battery){
        for (DeviceInfoCallback deviceInfoCallback:deviceSet) {
            deviceInfoCallback.battery(battery);
        }


    }
    public static void frimareRevision(String revision){
        for (DeviceInfoCallback deviceInfoCallback:deviceSet) {
            deviceInfoCallback.frimareRevision(revision);
        }

    }
    /**
     * Listeners are called only after SPHelper and Constans.isHasTemp are updated, so they can
     * already read the new values.
     */
    public static void function(byte[] datas){
        FunctionBean functionBean =FunctionBean.function(datas);
        SPHelper.put("YYKJ_SPHELPER_FUNCTION",functionBean);
        Constans.isHasTemp = functionBean.isTemp();


        for (DeviceInfoCallback deviceInfoCallback:deviceSet) {
            deviceInfoCallback.function(functionBean);
        }

    }
    public static void functionLocal(FunctionBean functionBean){
        // A null bean is replaced by a default FunctionBean, so isTemp() and the listeners always
        // get an object.
        if (functionBean == null){
            functionBean = new FunctionBean();
        }
        Constans.isHasTemp = functionBean.isTemp();
        for (DeviceInfoCallback deviceInfoCallback:deviceSet) {
            deviceInfoCallback.function(functionBean);
        }
    }
}
