/*
 * Lists the measuring body parts; getBytes sends HAND as 0x01 and any other part, which here is
 * HEAD, as 0x02.
 */
package com.selviro.blue.temp.enums;

public enum MeasurePart {
    HEAD,//头部
    HAND; //手腕

    public static byte getBytes(MeasurePart part) {
        byte measurePart;
        switch (part) {
            case HAND:
                measurePart = 0x01;
                break;
            default:
                measurePart = 0x02;
        }
        return measurePart;
    }
}
