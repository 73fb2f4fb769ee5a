/*
 * Frames commands for the device. Every packet is an 8-byte header (0xAB, a two-byte big-endian
 * length, the command ID, the protocol version, a parameter byte and a two-byte big-endian data
 * length) followed by up to 392 data bytes. The three-argument builder hands null or empty data to
 * the two-argument one, so both always produce the same header layout.
 */
package com.selviro.yykjble.ble.send;

/**
 * 发送协议数据工具
 *
 */
public class IssuedUtil {
    /**
     * 命令包协议头
     */
    public static final byte ACK_HEADER = (byte) 0xAB;
    /**
     * 回应包协议头
     */
    public static final byte ACK_RESPONSE_HEADER = (byte) 0xBA;
    /**协议版本  */
    public static byte PROTOCOL_VERSION = (byte) 0x01;


    /**
     * 获取发送给设备的byte
     *
     * @param commandId 指令ID
     * @param param     特殊参数，如果没有特殊参数传0即可
     * @param data      真正的数据内容，最大392个字节
     * @return
     */
    public static final byte[] getSendByte(byte commandId, byte param, byte[] data) {
        // Null or empty data yields the plain 8-byte packet rather than a packet with a
        // zero-length data section.
        if (data == null || data.length == 0) {
            return getSendByte(commandId, param);
        }
        // 包头8个字节，真实数据最多392个字节，整个命令包最多400个字节
        int realDataLenth = data.length > 392 ? 392 : data.length;
        // 发送的数据
        byte[] commandBytes = new byte[realDataLenth + 8];

        int index = 0;
        // 帧头
        commandBytes[index++] = ACK_HEADER;
        // 帧头及长度字段之后的所有字节的总长度，高字节在前，低字节在后
        int packetLenth = commandBytes.length - 3;
        // For 10 data bytes the array is 18 long and the length field is 15, written as 0x00 0x0F.
        commandBytes[index++] = (byte) (packetLenth >> 8); // 高8位
        commandBytes[index++] = (byte) (packetLenth & 0xFF); // 低8位
        // 命令ID
        commandBytes[index++] = commandId;
        // 协议版本
        commandBytes[index++] = PROTOCOL_VERSION;
        // 参数
        commandBytes[index++] = param;

        // 真实数据的长度，高字节在前，低字节在后
        commandBytes[index++] = (byte) (realDataLenth >> 8);
        // For 500 input bytes only the first 392 are copied, and this field says 392; the rest are
        // dropped without notice.
        commandBytes[index++] = (byte) (realDataLenth & 0xFF);
        // 数据
        for (int i = 0; i < realDataLenth; i++) {
            commandBytes[index++] = data[i];
        }
        return commandBytes;
    }



    /**
     * Always 8 bytes with no payload: the length field is 5 and the data length field is 0x00
     * 0x00.
     */
    public static final byte[] getSendByte(byte commandId, byte param) {
        byte[] commandBytes = new byte[8];

        int index = 0;
        // 帧头
        commandBytes[index++] = ACK_HEADER;
        // 帧头及长度字段之后的所有字节的总长度，高字节在前，低字节在后
        int packetLenth = commandBytes.length - 3;
        commandBytes[index++] = (byte) (packetLenth >> 8); // 高8位
        commandBytes[index++] = (byte) (packetLenth & 0xFF); // 低8位
        // 命令ID
        commandBytes[index++] = commandId;
        // 协议版本
        commandBytes[index++] = PROTOCOL_VERSION;
        // 参数
        commandBytes[index++] = param;

        // 真实数据的长度，高字节在前，低字节在后
        commandBytes[index++] = (byte) (0 >> 8);
        commandBytes[index++] = (byte) (0 & 0xFF);
        return commandBytes;
    }
}
