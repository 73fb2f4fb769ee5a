/*
 * Collects the GATT service and characteristic UUIDs the connection code addresses: a custom data
 * service with separate write and notify characteristics, battery and version services built as
 * 16-bit assigned numbers on the Bluetooth base UUID, and a separate pair for OTA upgrades.
 */
package com.selviro.yykjble.ble.core.conn;

import java.util.UUID;

public class BleCfg {
    /**
     * 数据特征值
     */
    public static final UUID dataServiceUUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9F");
    public static final UUID dataWriteUUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9F");
    public static final UUID dataNotifyUUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9F");


    /**
     * 电池
     */
    public static final UUID SERVICE_BATTERY_UUID = UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB");
    public static final UUID CHA_BATTERY_NOTIFY = UUID.fromString("00002A19-0000-1000-8000-00805F9B34FB");

    /**
     * 设备版本号
     */
    public static final UUID SERVICE_VESION_UUID = UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB");
    public static final UUID CHA_VISION_READ = UUID.fromString("00002A27-0000-1000-8000-00805F9B34FB");
    public static final UUID CHA_FIRMWARE_VISION_READ = UUID.fromString("00002A26-0000-1000-8000-00805F9B34FB");
    public static final UUID CHA_FUNCTION_READ = UUID.fromString("00002A28-0000-1000-8000-00805F9B34FB");


    /**
     * OTA 升级
     */
    UUID otaServiceUUID = UUID.fromString("6E40FF01-B5A3-F393-E0A9-E50E24DCCA9E");
    UUID otaWriteUUID = UUID.fromString("6E40FF02-B5A3-F393-E0A9-E50E24DCCA9E");
}
