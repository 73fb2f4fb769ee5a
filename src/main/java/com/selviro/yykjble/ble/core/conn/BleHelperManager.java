/*
 * Lazily builds one process-wide helper around an anonymous NpBleAbsConnManager subclass. All of
 * that subclass's received data goes to a BleDataProcessingUtils built on the same manager.
 * Connecting first saves the MAC through SharedPrefereceDeviceMac, then connects directly or, on
 * some phone models, through a disconnect, a cache refresh and a delayed reconnect. Each public
 * method that uses the manager calls init first.
 */
package com.selviro.yykjble.ble.core.conn;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.mitario.bracelet.ble.BleDataProcessingUtils;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.exception.NpBleUUIDNullException;
import com.selviro.yykjble.log.LogUtils;
import com.selviro.yykjble.log.NpBleLog;
import com.selviro.yykjble.utils.BleUtil;

import java.util.UUID;

/**
 * <p><b>蓝牙手环核心管理</b> 注意 核心单例管理类
 * </p>
 */
public class BleHelperManager {


    /**
     * Assigned only inside init under a null check, so once built it is kept for the life of the
     * singleton.
     */
    private NpBleAbsConnManager bleManager = null;

    /**
     * The after-connect work (read chain, then bind or match); it gets every read and notification.
     */
    private BleDataProcessingUtils dataProcessing = null;

    private Context mContext = null;

    /**
     * Storage is initialized before init so the MAC cache written by bindDevice works from the
     * first call.
     */
    private BleHelperManager(Context mContext) {
        this.mContext = mContext;
        SaveObjectUtils.init(mContext);
        init();
    }

    private static BleHelperManager instance = null;

    /**
     * Every call takes the class lock; the first one builds the instance with the application
     * context held by BasicSetInfo.
     */
    public static BleHelperManager getInstance() {

        synchronized (BleHelperManager.class) {
            if (null == instance) {
                synchronized (BleHelperManager.class) {
                    if (null == instance) {
                        LogUtils.e("单例 context:" + BasicSetInfo.getInstance().getMyApp());
                        instance = new BleHelperManager(BasicSetInfo.getInstance().getMyApp());
                    }
                }
            }
        }
        return instance;
    }


    /**
     * Repeat calls do nothing once the manager exists; the processing object is created right
     * after it because onDataReceive forwards every value to it.
     */
    private final void init() {
        if (null == bleManager) {
            LogUtils.e("mContext:" + mContext);
            bleManager = new NpBleAbsConnManager(mContext) {


                @Override
                protected void onFinishTaskAfterConn() {
                    //连接后 可下发一些指令
                }

                @Override
                protected void onDataReceive(UUID characteristic, byte[] data) throws NpBleUUIDNullException {
                    dataProcessing.onDataReceive(characteristic, data);
                }

                @Override
                protected void onConnException() {
                    super.onConnException();
                }

                @Override
                protected void onDataWriteSuccess(UUID characteristic, byte[] data) {
                    //写入数据成功
                }

                @Override
                protected void onDataWriteFail(UUID characteristic, byte[] data, int errorCode) {
                    //写入数据失败
                }

                @Override
                protected void onBeforeWriteData(UUID characteristic, byte[] data) {
                    //写数据前
                }
            };
            dataProcessing = new BleDataProcessingUtils(bleManager);
        }
    }

    /**
     * 连接设备
     *
     * @param deviceMac 蓝牙 mac
     */
    public void connectDevice(String deviceMac) {
        // The MAC is cached before connecting, so it stays stored even when conn returns early
        // because a connection is already in progress or up.
        init();
        bindDevice(deviceMac);
        conn(deviceMac);
    }

    private void conn(String deviceMac) {
        String model = Build.MODEL;
        NpBleLog.log("发起连接的手机型号:" + model);

        if (bleManager.isConnectIng()) {
            NpBleLog.log("正在连接，不需要再连接");
            return;
        }

        // Both the manager's flag and its reported state must say connected; otherwise a new
        // connection is started.
        if (isConnected() && getBleConnState() == NpBleConnState.CONNECTED) {
            NpBleLog.log("已经连接了，不需要再连接");
            return;
        }


        //部分机型先用 mac 获取 bluetoothGatt 并断开，刷新缓存后延时重连
        if (model.equalsIgnoreCase("LDN-AL00") || model.equalsIgnoreCase("BLN-AL10") || model.toUpperCase().contains("AL00")) {
            BluetoothDevice bluetoothDevice = BleUtil.getBluetoothDevice(deviceMac);

            // A throwaway GATT with an empty callback is opened only so it can be disconnected and
            // closed right away.
            BluetoothGatt bluetoothGatt = bluetoothDevice.connectGatt(BasicSetInfo.getInstance().getMyApp(), false, new BluetoothGattCallback() {


            });
            NpBleLog.log("bluetoothGatt" + bluetoothGatt.getDevice().toString());

            //断开连接
            bluetoothGatt.disconnect();
            bluetoothGatt.close();

            bleManager.refreshDeviceCache().enqueue();


            // The reconnect is posted 2000 ms later on the handler's looper, after the cache
            // refresh has been queued.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleManager.reConn();
                }
            }, 2000);
        } else {
            bleManager.connDevice(deviceMac);
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * first creates the singleton.
     */
    private Handler handler = new Handler();

    /**
     * 断开连接
     */
    public void disConnectDevice() {
        init();
        bleManager.disConnectDevice();
    }

    /**
     * 下命令
     */
    public void sendCommand(byte[] bytes) throws NpBleUUIDNullException {
        init();
        writeData(bytes);
    }

    /**
     * 打开接收设备返回数据监听
     */
    public void setNotification() throws NpBleUUIDNullException {
        init();
        bleManager.setNotificationCallback(BleCfg.dataServiceUUID, BleCfg.dataNotifyUUID);
    }

    /**
     * 获取已经连接状态
     */
    public boolean isConnected() {
        init();
        return bleManager.isConnected();
    }

    /**
     * 注册连接监听
     */
    public void registerConnCallback(NpBleConnCallback connCallback) {
        init();
        bleManager.registerConnCallback(connCallback);
    }

    /**
     * 注销连接监听
     */
    public void unRegisterConnCallback(NpBleConnCallback connCallback) {
        init();
        bleManager.unRegisterConnCallback(connCallback);
    }

    /**
     * 蓝牙写入数据数据
     *
     * @param data 发送的数据
     */
    private final void writeData(byte[] data) throws NpBleUUIDNullException {
        // Every command goes to the same data service and write characteristic; the declared
        // NpBleUUIDNullException passes up through sendCommand unhandled.
        bleManager.writeCharacteristic(BleCfg.dataServiceUUID, BleCfg.dataWriteUUID, data);
    }

    /**
     * 缓存绑定mac
     *
     * @param deviceMac
     */
    public void bindDevice(String deviceMac) {
        SharedPrefereceDeviceMac.save(deviceMac);
    }


    /**
     * 解绑
     */
    public void unBindDevice() {
        // Clears only the cached MAC; any open connection and the band flag are left as they are.
        SharedPrefereceDeviceMac.clear();
    }

    /**
     * 获取蓝牙连接状态
     */
    public NpBleConnState getBleConnState() {
        init();
        return bleManager.getBleConnState();
    }


}
