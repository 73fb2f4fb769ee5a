/*
 * Frames outgoing packets behind an 8-byte header. The header holds the 0xAB mark, a two-byte
 * big-endian count of the bytes after index 2, the command id, the protocol version, the sub-type
 * and a two-byte body length. The body is capped at 392 bytes, so no packet is longer than 400.
 */
package com.mitario.bracelet.ble;

public class IssuedUtil {
    public static final byte ACK_HEADER=(byte)0xAB;//ACK判断是否是回复指令
    public static final byte ACK_RESPONSE_HEADER=(byte)0xBA;
    /**
     * Not final. Whatever value it holds when a packet is built goes into byte 4.
     */
    public static  byte PROTOCOL_VERSION=0x01;//协议版本号

    //消息头和数据格式版本号
    public static final  byte[] getSendByte(byte commandId,byte commandIdSub,byte[] data){
        // For example, a 10-byte body gives 18 bytes with a length field of 15. A 500-byte body is
        // cut to 400 bytes, with field 397 and body length 392.
        int length=data.length+8<=400?data.length+8:400;
        byte[] header=new byte[length];
        header[0]=(byte)0xAB;//数据包头
        header[1]=(byte) ((header.length-3) >> 8);
        header[2]=(byte)((header.length-3)&0xff);
        header[3]=commandId;//命令模块ID
        header[4]=PROTOCOL_VERSION;//协议版本
        header[5]=commandIdSub;//数据类型ID
        // An empty body leaves bytes 6–7 at zero and produces the same 8 bytes as the two-argument
        // overload.
        if (data.length>0){//没有数据时长度保持为0
            int sendLength=data.length>392?392:data.length;
            header[6]=(byte) (sendLength >> 8);//包体数据长度
            header[7]=(byte)(sendLength&0xff);//包体数据长度
            for (int i=0;i<data.length&&i<392;i++){
                header[i+8]=data[i];
            }
        }
        return header;
    }

    //消息头和数据格式版本号
    public static final  byte[] getSendByte(byte commandId,byte commandIdSub){
        // The fixed 5 is 8 minus 3, matching the length rule of the other overload.
        byte[] header={(byte)0xAB,0,5,commandId,PROTOCOL_VERSION,commandIdSub,0,0};
        return header;
    }


}
