package com.mitario.bracelet.utils;

/**
 * Byte helpers for bracelet frames.
 */
public class BleUtil {

    /**
     * Upper-case hex with no separators, e.g. {0x59, 0x31} gives "5931".
     */
    public static String byte2HexStr(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                sb.append(String.format("%02X", b & 0xff));
            }
        }
        return sb.toString();
    }
}
