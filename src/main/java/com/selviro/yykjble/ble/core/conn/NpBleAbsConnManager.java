package com.selviro.yykjble.ble.core.conn;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selviro.yykjble.exception.NpBleUUIDNullException;
import com.selviro.yykjble.log.NpBleLog;
import com.selviro.yykjble.utils.BleUtil;

import java.util.LinkedList;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The bracelet link over android.bluetooth. connDevice opens a GATT connection by mac, discovers
 * the services and turns on notify (CCC descriptor) for the data and battery characteristics;
 * then it reports CONNECTED, calls onFinishTaskAfterConn and reads the protocol version (2A27).
 * GATT takes one request at a time, so writes, reads and descriptor writes wait in a queue and
 * each starts when the previous one is answered. Every value read or notified goes to
 * onDataReceive on the main looper, posted, never inside the call that wrote. States go to the
 * NpBleConnCallbacks on the main looper: CONNECTING, CONNECTED, HANDDISCONN after
 * disConnectDevice, CONNEXCEPTION when the connection fails or the link is lost.
 */
public abstract class NpBleAbsConnManager {

    private static final UUID CCC_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB");

    /**
     * One GATT request; returns true when an answer will come and the queue must wait for it.
     */
    private interface Op {
        boolean start(BluetoothGatt gatt);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<NpBleConnCallback> connCallbacks = new CopyOnWriteArraySet<>();
    private final LinkedList<Op> ops = new LinkedList<>();
    private boolean opBusy = false;
    private byte[] writing = null;
    private BluetoothGatt gatt = null;
    private volatile NpBleConnState state = NpBleConnState.HANDDISCONN;

    public NpBleAbsConnManager(Context context) {
        this.context = context;
    }

    /**
     * The link is up and notify is on; the device can be written to.
     */
    protected abstract void onFinishTaskAfterConn();

    /**
     * A value read from the device or notified by it, on the main looper.
     */
    protected abstract void onDataReceive(UUID characteristic, byte[] data) throws NpBleUUIDNullException;

    protected abstract void onDataWriteSuccess(UUID characteristic, byte[] data);

    protected abstract void onDataWriteFail(UUID characteristic, byte[] data, int errorCode);

    protected abstract void onBeforeWriteData(UUID characteristic, byte[] data);

    protected void onConnException() {
    }

    public synchronized void connDevice(String mac) {
        closeGatt();
        setState(NpBleConnState.CONNECTING);
        gatt = BleUtil.getBluetoothDevice(mac).connectGatt(context, false, gattCallback);
        if (gatt == null) {
            lost();
        }
    }

    /**
     * Connects again to the mac BleHelperManager cached.
     */
    public void reConn() {
        String mac = SharedPrefereceDeviceMac.read();
        if (mac != null) {
            connDevice(mac);
        }
    }

    public synchronized void disConnectDevice() {
        closeGatt();
        setState(NpBleConnState.HANDDISCONN);
    }

    public boolean isConnectIng() {
        return state == NpBleConnState.CONNECTING;
    }

    public boolean isConnected() {
        return state == NpBleConnState.CONNECTED;
    }

    public NpBleConnState getBleConnState() {
        return state;
    }

    public void registerConnCallback(NpBleConnCallback callback) {
        connCallbacks.add(callback);
    }

    public void unRegisterConnCallback(NpBleConnCallback callback) {
        connCallbacks.remove(callback);
    }

    public void setNotificationCallback(UUID service, UUID chr) throws NpBleUUIDNullException {
        final BluetoothGattCharacteristic ch = find(service, chr);
        enqueue(g -> {
            g.setCharacteristicNotification(ch, true);
            BluetoothGattDescriptor descriptor = ch.getDescriptor(CCC_DESCRIPTOR);
            if (descriptor == null) {
                return false;
            }
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            return g.writeDescriptor(descriptor);
        });
    }

    /**
     * Writes the bytes as one GATT write (callers cut frames into 20-byte chunks).
     */
    public void writeCharacteristic(UUID service, final UUID chr, final byte[] data) throws NpBleUUIDNullException {
        final BluetoothGattCharacteristic ch = find(service, chr);
        enqueue(g -> {
            onBeforeWriteData(chr, data);
            writing = data;
            ch.setValue(data);
            boolean started = g.writeCharacteristic(ch);
            if (!started) {
                onDataWriteFail(chr, data, -1);
            }
            return started;
        });
    }

    /**
     * Firmware version (2A26); the protocol version (2A27) is read by the connect sequence.
     */
    public void readVersion() {
        read(BleCfg.SERVICE_VESION_UUID, BleCfg.CHA_FIRMWARE_VISION_READ);
    }

    public void readFunction() {
        read(BleCfg.SERVICE_VESION_UUID, BleCfg.CHA_FUNCTION_READ);
    }

    public void readBattery() {
        read(BleCfg.SERVICE_BATTERY_UUID, BleCfg.CHA_BATTERY_NOTIFY);
    }

    /**
     * A queued GATT request, started by enqueue().
     */
    public class Request {
        private final Op op;

        private Request(Op op) {
            this.op = op;
        }

        public void enqueue() {
            NpBleAbsConnManager.this.enqueue(op);
        }
    }

    /**
     * Drops the phone's cached service table of the connection (BluetoothGatt.refresh, a hidden
     * call, so it goes by reflection).
     */
    public Request refreshDeviceCache() {
        return new Request(g -> {
            try {
                g.getClass().getMethod("refresh").invoke(g);
            } catch (Exception e) {
                NpBleLog.log("refresh 失败:" + e);
            }
            return false;
        });
    }

    private void read(UUID service, UUID chr) {
        try {
            final BluetoothGattCharacteristic ch = find(service, chr);
            enqueue(g -> g.readCharacteristic(ch));
        } catch (NpBleUUIDNullException e) {
            NpBleLog.log(e.getMessage());
        }
    }

    private synchronized BluetoothGattCharacteristic find(UUID service, UUID chr) throws NpBleUUIDNullException {
        BluetoothGattService gattService = gatt == null ? null : gatt.getService(service);
        BluetoothGattCharacteristic ch = gattService == null ? null : gattService.getCharacteristic(chr);
        if (ch == null) {
            throw new NpBleUUIDNullException("没有特征值 " + chr + " (服务 " + service + ")");
        }
        return ch;
    }

    private synchronized void enqueue(Op op) {
        ops.add(op);
        if (!opBusy) {
            nextOp();
        }
    }

    private synchronized void nextOp() {
        opBusy = false;
        while (!opBusy && gatt != null && !ops.isEmpty()) {
            opBusy = ops.poll().start(gatt);
        }
    }

    private synchronized void closeGatt() {
        ops.clear();
        opBusy = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private void lost() {
        closeGatt();
        setState(NpBleConnState.CONNEXCEPTION);
        onConnException();
    }

    private void setState(final NpBleConnState newState) {
        NpBleLog.log("连接状态:" + newState);
        state = newState;
        handler.post(() -> {
            for (NpBleConnCallback callback : connCallbacks) {
                callback.onConnState(newState);
            }
        });
    }

    /**
     * Notify is on: report the link up, then read the protocol version.
     */
    private void connected(BluetoothGatt g) {
        if (g != gatt) {
            return;
        }
        setState(NpBleConnState.CONNECTED);
        onFinishTaskAfterConn();
        read(BleCfg.SERVICE_VESION_UUID, BleCfg.CHA_VISION_READ);
    }

    /**
     * Answers arrive on a Bluetooth thread (or inside the call, under Robolectric); each is posted
     * to the main looper and ignored when its connection is no longer the current one.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, final int status, final int newState) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!g.discoverServices()) {
                        lost();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    lost();
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, final int status) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    lost();
                    return;
                }
                try {
                    setNotificationCallback(BleCfg.dataServiceUUID, BleCfg.dataNotifyUUID);
                    setNotificationCallback(BleCfg.SERVICE_BATTERY_UUID, BleCfg.CHA_BATTERY_NOTIFY);
                } catch (NpBleUUIDNullException e) {
                    NpBleLog.log(e.getMessage());
                }
                enqueue(gg -> {
                    handler.post(() -> connected(g));
                    return false;
                });
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (g == gatt) {
                    nextOp();
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic ch, final int status) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    onDataWriteSuccess(ch.getUuid(), writing);
                } else {
                    onDataWriteFail(ch.getUuid(), writing, status);
                }
                nextOp();
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value, int status) {
            received(g, ch.getUuid(), value, status, true);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            received(g, ch.getUuid(), copy(ch.getValue()), status, true);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            received(g, ch.getUuid(), value, BluetoothGatt.GATT_SUCCESS, false);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            received(g, ch.getUuid(), copy(ch.getValue()), BluetoothGatt.GATT_SUCCESS, false);
        }

        private void received(final BluetoothGatt g, final UUID uuid, final byte[] value, final int status, final boolean isRead) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && value != null) {
                    try {
                        onDataReceive(uuid, value);
                    } catch (NpBleUUIDNullException e) {
                        NpBleLog.log(e.getMessage());
                    }
                }
                if (isRead) {
                    nextOp();
                }
            });
        }

        private byte[] copy(byte[] value) {
            return value == null ? null : value.clone();
        }
    };
}
