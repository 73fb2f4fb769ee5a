package com.mitario.bracelet;

/**
 * Bracelet state shared across screens.
 */
public class BleConstans {

    /**
     * Last battery level read from the bracelet (percent).
     */
    public static int battery;

    /**
     * Reconnect scanning is on except while BleScannerActivity is in front.
     */
    public static boolean isOpenReconnectScanner = true;
}
