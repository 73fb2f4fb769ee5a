/*
 * Communication mode; BleDataUtils chains settings commands only while it is SYNCHRONOUS.
 */
package com.mitario.bracelet.ble.enums;

public enum  DataType {
    GENERAL,//普通通信
    SYNCHRONOUS,//同步
    SYNCHRONOUS_SPORT

}
