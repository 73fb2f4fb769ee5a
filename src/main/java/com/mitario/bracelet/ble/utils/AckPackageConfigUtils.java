package com.mitario.bracelet.ble.utils;

public class AckPackageConfigUtils {

    /**
     * 设备响应应答包的反馈包
     * @param type
     * @param subtype
     * @param length
     * @return
     */
    public static byte[] configAck(byte type, byte subtype,int length){
        // The length goes out as two bytes, high byte first: 300 gives 0x01, 0x2C.
        return new byte[]{(byte) 0xBA,(byte) 0x00,0x05,type,subtype,(byte) (length/256),(byte) (length&0xFF),0x01};
    }
}
