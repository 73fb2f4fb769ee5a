/*
 * Holds process-wide state for the BLE library as a lazily created singleton: the Application, the
 * user profile, the language and the Bluetooth adapter and manager. init must run first with a
 * package value that PackageNameUtil accepts. It silences library logging, stores the Application
 * and looks up Bluetooth, and the Bluetooth helpers depend on that. Callers reach the general and
 * setting drivers and the current sync status through this object, which forwards to helper
 * singletons and a static field.
 */
package com.selviro.yykjble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.selviro.yykjble.bean.InfoBean;
import com.selviro.yykjble.ble.core.conn.SharedPrefereceDeviceMac;
import com.selviro.yykjble.ble.enums.DataType;
import com.selviro.yykjble.ble.send.helper.GeneralHelper;
import com.selviro.yykjble.ble.send.helper.SettingHelper;
import com.selviro.yykjble.ble.send.imp.GeneralDriver;
import com.selviro.yykjble.ble.send.imp.SettingDriver;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;
import com.selviro.yykjble.log.LogUtils;
import com.selviro.yykjble.log.NpBleLog;
import com.selviro.yykjble.utils.PackageNameUtil;

public class BasicSetInfo {

    private BasicSetInfo() {

    }

    private static BasicSetInfo setInfo;
    InfoBean info;
    int language;
    Application myApp;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    public boolean isWriteFile = false;


    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from building two instances.
     */
    public static BasicSetInfo getInstance() {
        if (setInfo == null) {
            synchronized (BasicSetInfo.class) {
                if (setInfo == null) {
                    setInfo = new BasicSetInfo();
                }
            }
        }
        return setInfo;
    }


    public void init(Application app, String packVal) {
        boolean is = PackageNameUtil.isEffective(app, packVal);
        // On a rejected package value, init returns before any field is set, so myApp and
        // bluetoothAdapter stay null. isSupportBle then fails on the null myApp, and the Bluetooth
        // helpers do nothing.
        if (!is) {
            return;
        }
        LogUtils.setLog(false);
        NpBleLog.enableLibLog = false;
        NpBleLog.enableLog = false;
        isWriteFile = false;
        // myApp must be stored before isSupportBle runs, because that check reads it through
        // myApp.getApplicationContext().
        BasicSetInfo.getInstance().setMyApp(app);
        if (BasicSetInfo.getInstance().isSupportBle()) {
            bluetoothManager = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        // The adapter is fetched even when BLE is unsupported; getDefaultAdapter returns null on
        // hardware without Bluetooth, and the null checks below handle that.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * @param bean user info
     * @param type language
     */
    public void setInfo(InfoBean bean, int type) {
        // This goes through getInstance, so when called on the singleton both values land on this
        // same object.
        BasicSetInfo.getInstance().setInfo(bean);
        BasicSetInfo.getInstance().setLanguage(type);
    }


    /**
     * BasicSetInfo.getInstance().getInfo()
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * BasicSetInfo.getInstance().getLanguage()
     */
    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public Application getMyApp() {
        return this.myApp;
    }

    public void setMyApp(Application myApp) {
        this.myApp = myApp;
    }

    public GeneralDriver getGeneraDriver() {
        return GeneralHelper.getInstance();
    }

    public SettingDriver getSettingDriver() {
        return SettingHelper.getInstance();
    }

    /**
     * Now get the status of the current data synchronization
     */
    public DataType getSysnStatus() {
        // This reads a static field of NotifyOrWriteUtils, so the status is shared across the
        // process rather than held by this instance.
        return NotifyOrWriteUtils.dataType;
    }


    /**
     * Judging whether the equipment supports the BLE bluetooth standard
     *
     * @return boolean
     */
    public boolean isSupportBle() {
        // BLE needs Android 4.3 (API 18) or later
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 &&
                myApp.getApplicationContext().getPackageManager()
                        .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Judging whether Bluetooth is turned on or not
     *
     * @return boolean
     */
    public boolean isEnableBluetooth() {
        // Returns false when no adapter was stored: init never ran, the package check failed, or
        // the device has no Bluetooth.
        if (bluetoothAdapter != null) {
            return bluetoothAdapter.isEnabled();
        }
        return false;
    }

    /**
     * Turn on Bluetooth
     */
    public void enableBluetooth() {
        if (bluetoothAdapter != null) {
            // BluetoothAdapter.enable only starts turning the radio on and returns; the adapter is
            // enabled some time later.
            bluetoothAdapter.enable();
        }
    }

    /**
     * Turn off Bluetooth
     */
    public void disableBluetooth() {
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        }
    }

    public void unbandDevice() {
        // Only the saved bound flag in SharedPrefereceDeviceMac storage is cleared here.
        SharedPrefereceDeviceMac.saveBand(false);
    }

    public boolean isBackRun = false;

    public void setBackRun(boolean isBackRun) {
        this.isBackRun = isBackRun;
    }
}
