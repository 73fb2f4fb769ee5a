/*
 * Builds outgoing frames. Each frame has the header 0xAB, a two-byte big-endian length counting
 * everything after the first three bytes, the packet type, the protocol version and the
 * sub-command. A two-byte payload length and the payload follow.
 */
package com.selviro.blue.temp.util;

public class IssuedUtil {
    public static final byte ACK_HEADER = (byte) 0XAB;
    public static final byte ACK_RESPONSE_HEADER =(byte) 0XBA;
    /**
     * Not final, so changing it affects every frame built afterwards.
     */
    public static byte PROTOCOL_VERSION = (byte) 0X01;

    /**
     * 获取发送包
     */
    public static final byte[] getSendByte(byte packageType, byte packageSubCmd, byte[] dataTemp) {
        int  sendLength = 0;
        /*最大长度*/
       sendLength = dataTemp.length + 8 > 400 ? 400 : dataTemp.length + 8;
        byte[] sendByte = new byte[sendLength];
        sendByte[0] = ACK_HEADER;

        //包长度从第四个字节到全数据包长度
        sendByte[1] = (byte) (sendByte.length-3 >> 8);
        sendByte[2] = (byte) (sendByte.length-3 & 0XFF);

        sendByte[3] = packageType;
        sendByte[4] = PROTOCOL_VERSION;
        sendByte[5] = packageSubCmd;
        //数据包长度

        sendByte[6] = (byte) ((dataTemp.length > 392 ? 392 :  dataTemp.length) >> 8);
        sendByte[7] = (byte) ((dataTemp.length >  392 ? 392 :   dataTemp.length) & 0XFF);
        int j = 0;
        for (int i = 0; i < dataTemp.length && i < 392; i++) {
            sendByte[8 + j] = dataTemp[i];
            j++;
        }
        return sendByte;
    }

    /**
     * 获取发送包
     */
    public static final byte[] getSendByte(byte packageType, byte packageSubCmd) {
        // Same layout with no payload. The length field is 5, the bytes after the first three.
        byte[] sendByte = new byte[8];
        sendByte[0] = ACK_HEADER;
        sendByte[1] = 0X00;
        sendByte[2] = 5;

        sendByte[3] = packageType;
        sendByte[4] = PROTOCOL_VERSION;
        sendByte[5] = packageSubCmd;

        //数据包长度
        sendByte[6] = 0;
        sendByte[7] = 0;

        return sendByte;
    }
}
