/*
 * Persists the bound device MAC and a band flag under fixed keys through SaveObjectUtils; clearing
 * stores null under the MAC key.
 */
package com.selviro.yykjble.ble.core.conn;

/**
 * <p><b>缓存mac</b> 用户连接蓝牙
 * </p>
 */
public class SharedPrefereceDeviceMac {

    public static void save(String mac) {


        SaveObjectUtils.setObject("yykj_sdk_ble_cache_mac", mac);


    }


    public static void clear() {

        SaveObjectUtils.setObject("yykj_sdk_ble_cache_mac", null);

    }


    public static String read() {


        return SaveObjectUtils.getObject("yykj_sdk_ble_cache_mac", String.class);
    }


    public static void saveBand(boolean isBand) {
        SaveObjectUtils.setObject("yykj_sdk_ble_band_status", isBand);
    }


    public static boolean readBand() {
        Boolean isCon = SaveObjectUtils.getObject("yykj_sdk_ble_band_status", Boolean.class);
        // A flag that was never saved reads as false.
        return null == isCon ? false : isCon;
    }

}
