/*
 * Holds a single shared scanner. startScan stops any running scan, then starts an unfiltered
 * low-latency scan with the one scanCallback, and each result is turned into a BleDevice and
 * handed to every registered listener. The scanner field doubles as the scanning flag: it is set
 * when a scan starts and cleared on stop or on scan failure. startScan and stopScan are
 * synchronized on the instance, while listener changes go through a copy-on-write set.
 */
package com.selviro.yykjble.ble.core.scan;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import com.selviro.yykjble.ble.device.BleDevice;
import com.selviro.yykjble.log.NpBleLog;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * BLE scan over BluetoothLeScanner, unfiltered; every result goes to the registered listeners as
 * a BleDevice. Starting again restarts the scan; with Bluetooth off there is no scanner and nothing
 * starts (callers rescan when Bluetooth comes on).
 */
public class BleScanner {

    private static final BleScanner instance = new BleScanner();

    public static BleScanner getInstance() {
        return instance;
    }

    /**
     * Copy-on-write, so a listener that registers or unregisters from inside onScan does not
     * disturb the loop in progress; a listener added twice is kept once.
     */
    private final Set<BleScanListener<BleDevice>> listeners = new CopyOnWriteArraySet<>();
    /**
     * Non-null only while a scan started here is running; stopScan relies on it to decide whether
     * there is anything to stop.
     */
    private BluetoothLeScanner scanner = null;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanRecord record = result.getScanRecord();
            // The advertised name from the scan record wins; otherwise the BluetoothDevice's own
            // name is used, which can still be null.
            String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : result.getDevice().getName();
            BleDevice device = new BleDevice(result.getDevice().getAddress(), name, result.getRssi(),
                    record == null ? new byte[0] : record.getBytes());
            for (BleScanListener<BleDevice> listener : listeners) {
                listener.onScan(device);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            NpBleLog.log("扫描失败:" + errorCode);
            // The failed scan is not running, so clearing the field makes the next stopScan a
            // no-op.
            scanner = null;
            for (BleScanListener<BleDevice> listener : listeners) {
                listener.onFailure(errorCode);
            }
        }
    };

    private BleScanner() {
    }

    public void registerScanListener(BleScanListener<BleDevice> listener) {
        listeners.add(listener);
    }

    public void unRegisterScanListener(BleScanListener<BleDevice> listener) {
        listeners.remove(listener);
    }

    public synchronized void startScan() {
        // Stopping first makes a second call restart the scan rather than start scanCallback
        // twice.
        stopScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner leScanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (leScanner == null) {
            NpBleLog.log("蓝牙未打开，无法扫描");
            return;
        }
        scanner = leScanner;
        // A null filter list lets every advertisement through.
        scanner.startScan(null, new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(), scanCallback);
    }

    public synchronized void stopScan() {
        if (scanner != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (IllegalStateException e) {
                // Bluetooth went off while scanning; the scan is gone with it.
            }
            // Cleared even when stopScan threw, so the next start begins from a clean state.
            scanner = null;
        }
    }
}
