/*
 * Prints bytes as two-digit lower-case hex; masking with 0xFF makes a negative byte print as ff
 * rather than sign-extended, and a null array gives an empty string.
 */
package com.selviro.yykjble.utils;

/**
 * Lower-case hex for logs.
 */
public class BleUtils {

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(toHexString(b));
            }
        }
        return sb.toString();
    }

    public static String toHexString(byte b) {
        return String.format("%02x", b & 0xFF);
    }
}
