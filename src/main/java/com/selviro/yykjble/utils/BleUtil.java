package com.selviro.yykjble.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Byte helpers for the bracelet protocol (all values big-endian, unsigned bytes) and the device
 * lookup by mac.
 */
public class BleUtil {

    /**
     * Upper-case hex, two digits per byte, no separators; null gives "".
     */
    public static String byte2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(String.format("%02X", b & 0xFF));
            }
        }
        return sb.toString();
    }

    public static int byte2IntLR(byte b) {
        return b & 0xFF;
    }

    public static int byte2IntLR(byte b0, byte b1) {
        return ((b0 & 0xFF) << 8) + (b1 & 0xFF);
    }

    public static int byte2IntLR(byte b0, byte b1, byte b2, byte b3) {
        return ((b0 & 0xFF) << 24) + ((b1 & 0xFF) << 16) + ((b2 & 0xFF) << 8) + (b3 & 0xFF);
    }

    public static BluetoothDevice getBluetoothDevice(String mac) {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
    }
}
