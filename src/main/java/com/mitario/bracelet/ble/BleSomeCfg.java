/*
 * Holds the UUIDs of the bracelet's GATT services and characteristics: a data service with write
 * and notify characteristics, an OTA service with a write characteristic, and battery and
 * device-information entries. Interface fields are implicitly public static final constants.
 */
package com.mitario.bracelet.ble;

import java.util.UUID;

/**
 * 通用UUID
 */
public interface BleSomeCfg {

    UUID dataServiceUUID = UUID.fromString("6E400001-B5A3-F393-E0A9-E50E24DCCA9F");
    UUID dataWriteUUID = UUID.fromString("6E400002-B5A3-F393-E0A9-E50E24DCCA9F");
    UUID dataNotifyUUID = UUID.fromString("6E400003-B5A3-F393-E0A9-E50E24DCCA9F");
    UUID otaServiceUUID = UUID.fromString("6E40FF01-B5A3-F393-E0A9-E50E24DCCA9E");
    UUID otaWriteUUID = UUID.fromString("6E40FF02-B5A3-F393-E0A9-E50E24DCCA9E");

    //电量
    UUID SERVICE_BATTERY_UUID=UUID.fromString("0000180F-0000-1000-8000-00805F9B34FB");
    /**
     * This and the other device-information entries are 16-bit ids placed on the Bluetooth base
     * UUID 0000xxxx-0000-1000-8000-00805F9B34FB.
     */
    UUID CHA_BATTERY_NOTIFY=UUID.fromString("00002A19-0000-1000-8000-00805F9B34FB");

    //设备信息
    UUID SERVICE_VESION_UUID=UUID.fromString("0000180A-0000-1000-8000-00805F9B34FB");
    UUID CHA_VISION_READ=UUID.fromString("00002A27-0000-1000-8000-00805F9B34FB");//协议版本号
    UUID CHA_FIRMWARE_VISION_READ = UUID.fromString("00002A26-0000-1000-8000-00805F9B34FB");//固件版本号
    UUID CHA_FUNCTION_READ = UUID.fromString("00002A28-0000-1000-8000-00805F9B34FB");
}
