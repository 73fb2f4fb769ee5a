/*
 * Sets up the BLE stack for a temperature device and turns app requests into written commands.
 * initBle builds a BleConfig with one write and one notify characteristic plus two notify
 * subscriptions, passes it to BleManage, then registers the singleton as data and state listener
 * on the single-device driver. Settings calls either encode their argument directly or load the
 * stored SettingBean, change it, save it and encode it. Connection and scanner queries pass
 * straight through to BleManage's drivers.
 */
package com.selviro.blue.temp;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import com.selviro.blue.BleConfig;
import com.selviro.blue.BleManage;
import com.selviro.blue.app.BaseBlueApplication;
import com.selviro.blue.bean.NotifyUUIDBean;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.enums.ScanNameType;
import com.selviro.blue.imp.SingleBleDriver;
import com.selviro.blue.listener.BleDataListener;
import com.selviro.blue.listener.BleScannerListener;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.blue.temp.bean.SettingBean;
import com.selviro.blue.temp.bean.TempAutoTestBean;
import com.selviro.blue.temp.enums.MeasurePart;
import com.selviro.blue.temp.sharePreference.SharePreferenceSetting;
import com.selviro.blue.temp.util.NotifyOrWriteUtils;
import com.selviro.blue.temp.util.SettingIssuedUtils;
import com.selviro.blue.temp.util.SettingReadUtils;

import java.util.ArrayList;
import java.util.List;

public class TempHelper implements BleStateListener, BleDataListener {

    /**
     * Lazily created shared instance; both facade classes reach it through getInstance.
     */
    private static TempHelper mTempHelper;

    /**
     * The unlocked test skips locking once the instance exists; the second test inside the lock
     * keeps two threads that both saw null from creating two instances.
     */
    public static TempHelper getInstance() {
        if (mTempHelper == null) {
            synchronized (TempHelper.class) {
                if (mTempHelper == null) {
                    mTempHelper = new TempHelper();
                }
            }
        }
        return mTempHelper;
    }

    public static SingleBleDriver getDriver() {
        return BleManage.getInstance().getMySingleDriver();
    }

    /**
     * 初始化蓝牙类
     */
    public void initBle(Application application) {
        BleConfig bleConfig = new BleConfig();
        bleConfig.SERVICE_UUID1 = "6E400001-B5A3-F393-E0A9-E50E24DCCA9F";
        bleConfig.CHA_NOTIFY = "6E400003-B5A3-F393-E0A9-E50E24DCCA9F";
        bleConfig.CHA_WRITE = "6E400002-B5A3-F393-E0A9-E50E24DCCA9F";

        // Each entry pairs a service UUID with one of its characteristics; the second repeats the
        // main service and notify characteristic set above.
        List<NotifyUUIDBean> notifyUUIDBeans = new ArrayList<NotifyUUIDBean>();
        notifyUUIDBeans.add(new NotifyUUIDBean("0000180F-0000-1000-8000-00805F9B34FB", "00002A19-0000-1000-8000-00805F9B34FB"));
        notifyUUIDBeans.add(new NotifyUUIDBean("6E400001-B5A3-F393-E0A9-E50E24DCCA9F", "6E400003-B5A3-F393-E0A9-E50E24DCCA9F"));
        bleConfig.setNotifyList(notifyUUIDBeans);
        bleConfig.setBleLog(false, "acme_temp:");
        bleConfig.setScanBleLog(false);
        bleConfig.setFileInfo(true, "acme", "acme_temp");
        BleManage.getInstance().init(application, bleConfig);

        // Listeners are attached only after BleManage.init has received the config, on the driver
        // BleManage holds at that point.
        getDriver().addBleDataListener(this);
        getDriver().addBleStateListener(this);


    }

    /**
     * 设置测量模式
     */
    public static void settingMeasurePart(MeasurePart part) {

        // MeasurePart.getBytes sends HAND as 0x01 and HEAD as 0x02; unlike unit and alarm changes,
        // nothing is persisted.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setTempMeasureParts(MeasurePart.getBytes(part)));
    }

    public static void readMeasureSettings() {
        // Sends only a read request with code 8; nothing is returned here and the stored bean is
        // untouched.
        NotifyOrWriteUtils.writeData(null, SettingReadUtils.requsetSettingInfo((byte) 8));
    }


    /**
     * 设置自动测量的设备
     */
    public void settingMeasureSettings(TempAutoTestBean bean) {
            // The stored SettingBean is read and encoded alongside the given bean but is not
            // changed or saved.
            NotifyOrWriteUtils.writeData(null,
                    SettingIssuedUtils.setTempAuto(bean,SharePreferenceSetting.readShareDevice(BaseBlueApplication.getApplication())));
    }

    public void settingAlarmTemp(int maxTemp, int minTemp, int maxHighTemp) {
        // Loading the stored bean first keeps its unit, mode, vibration and voice values while
        // only the thresholds change; the ints widen to floats, so maxTemp 37 is saved as 37.0f,
        // with no check that minTemp < maxTemp < maxHighTemp.
        SettingBean settingBean = SharePreferenceSetting.readShareDevice(BaseBlueApplication.getApplication());
            settingBean.setMaxHighTemp(maxHighTemp);
            settingBean.setMaxTemp(maxTemp);
            settingBean.setMinTemp(minTemp);
            // Saved before the write, so the persisted values and the sent command come from one
            // bean.
            SharePreferenceSetting.saveShareDevice(BaseBlueApplication.getApplication(), settingBean);
            NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingAlarmTemp(settingBean));


    }

    public void switchTemp(boolean isOpen) {
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.switchTemp(isOpen));
    }


    /**
     * 设置温度单位
     */
    public void settingUnit(int unit) {
        // Same load, change, save, write order as settingAlarmTemp; any int is stored, though
        // SettingBean only names 1 and 2.
        SettingBean settingBean = SharePreferenceSetting.readShareDevice(BaseBlueApplication.getApplication());
        settingBean.setTempUnit(unit);
        SharePreferenceSetting.saveShareDevice(BaseBlueApplication.getApplication(), settingBean);
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setTempMeasureUnit(settingBean));
    }


    /**
     * 获取当前的链接状态
     */
    public static DeviceState getConnectState() {
        return getDriver().getDeviceState();
    }

    /**
     * 获取当前连接的设备
     */
    public static BluetoothDevice getConnectDevice() {
        return getDriver().getConnectDevice();
    }

    /**
     * Scanner queries and control use BleManage's scanner driver, fetched again on every call.
     */
    public static boolean getScannerState() {
        return BleManage.getInstance().getMyBleScannerDriver().isScanner();
    }

    public static void openScanner(String scannerId, ScanNameType type) {
        BleManage.getInstance().getMyBleScannerDriver().scan(scannerId,type);
    }

    public static void closeScanner() {
        BleManage.getInstance().getMyBleScannerDriver().stop();
    }

    public static void addBleScannerListener(BleScannerListener listener) {
        BleManage.getInstance().getMyBleScannerDriver().addBleScannerLister(listener);
    }

    public static void removeBleScannerListener(BleScannerListener listener) {
        BleManage.getInstance().getMyBleScannerDriver().removeBleScannerLister(listener);
    }

    @Override
    public void deviceStateChange(String mac, DeviceState deviceState) {
    }

    @Override
    public void notify(String mac, String uuid, byte[] bytes) {
    }

    @Override
    public void onNotifySuccess(String s) {
    }

    @Override
    public void read(String s, String s1, byte[] bytes) {

    }

    @Override
    public void reConnected(String s) {

    }
}
