package com.selviro.yykjble.ble.device;

import java.io.Serializable;

/**
 * A device seen in a scan: mac, advertised name, signal strength and the raw advertisement bytes.
 */
public class BleDevice implements Serializable {
    private final String mac;
    private final String name;
    private final int rssi;
    private final byte[] scanBytes;

    public BleDevice(String mac, String name, int rssi, byte[] scanBytes) {
        this.mac = mac;
        this.name = name;
        this.rssi = rssi;
        this.scanBytes = scanBytes;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanBytes() {
        return scanBytes;
    }
}
