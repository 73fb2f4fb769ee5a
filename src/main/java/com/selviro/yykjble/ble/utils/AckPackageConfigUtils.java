/*
 * Builds the fixed 8-byte acknowledgement frame sent back to the device once a multi-packet frame
 * has been fully received.
 */
package com.selviro.yykjble.ble.utils;

import com.selviro.yykjble.ble.send.IssuedUtil;

/**
 * 描述：配置响应包的工具类
 */
public class AckPackageConfigUtils {


    /**
     * 响应模板
     *
     * @param commandId
     * @param key
     * @param numBytes
     * @return
     */
    public static byte[] configAck(byte commandId, byte key, int numBytes) {
        byte[] bytes = new byte[8];
        // 包头
        bytes[0] = IssuedUtil.ACK_RESPONSE_HEADER;
        bytes[1] = (byte) 0x00;
        // 长度
        bytes[2] = (byte) 0x05;
        bytes[3] = commandId;
        bytes[4] = key;
        // The count is split big-endian over two bytes; 300 gives 1 and 44, and only values up to
        // 65535 survive the split.
        bytes[5] = (byte) (numBytes / 256);
        bytes[6] = (byte) (numBytes % 256);
        bytes[7] = (byte) 0x01;
        return bytes;
    }
}
