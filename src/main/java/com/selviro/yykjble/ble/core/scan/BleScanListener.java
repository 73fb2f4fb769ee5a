package com.selviro.yykjble.ble.core.scan;

/**
 * Scan results, one call per advertisement received, and scan start failures (the
 * android.bluetooth.le.ScanCallback error code).
 */
public interface BleScanListener<T> {

    void onScan(T device);

    void onFailure(int errorCode);
}
