package com.selviro.blue.temp.util;

public class AckPackageConfigUtils {

    /**
     * 应答回复
     *
     * @param cmd            指令
     * @param packageSubCmd  子指令
     * @param packageLengthL 包长度
     * @return
     */
    public static byte[] configAck(byte cmd, byte packageSubCmd, int packageLengthL) {

        // Fixed 8-byte ack. The length bytes 0x00 0x05 count the five bytes after them. The
        // received size is split into two bytes, e.g. 300 gives 0x01, 0x2C.
        byte[] ackPackage = new byte[]{
                (byte) 0xBA, //ACK自己修改后的报文头
                0x00, //包长度高字节
                0x05, //包长度低字节
                cmd, //指令
                packageSubCmd, //子指令
                (byte) (packageLengthL / 256), //数据包长度大小_0 高字节
                (byte) (packageLengthL & 0xFF), //数据包长度大小_0 低字节
                0x01,//数据包内容main_1
        };

        return ackPackage;
    }

}
