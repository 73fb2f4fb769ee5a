package com.selviro.yykjble.ble.utils;

/**
 * 描述：配置响应包的工具类
 */
public class AckPackageConfigUtils {


    /**
     * 响应模板
     *
     * @param addressByte
     * @param receiverState
     * @param numBytes
     * @return
     */
    public static byte[] configAck(byte addressByte, byte receiverState, int numBytes) {
        // Eight-byte ack frame. numBytes is split big-endian into bytes 5 and 6, so 300 gives
        // 0x01, 0x2C.
        byte[] bytes = new byte[8];
        // 包头
        bytes[0] = (byte) 0xBA;
        bytes[1] = (byte) 0x00;
        // 长度
        bytes[2] = (byte) 0x05;
        bytes[3] = addressByte;
        bytes[4] = receiverState;
        bytes[5] = (byte) (numBytes / 256);
        bytes[6] = (byte) (numBytes % 256);
        bytes[7] = (byte) 0x01;
        return bytes;
    }
}
