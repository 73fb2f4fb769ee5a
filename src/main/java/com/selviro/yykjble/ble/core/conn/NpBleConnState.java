package com.selviro.yykjble.ble.core.conn;

/**
 * <p><b>蓝牙连接状态</b>
 * </p>
 */


public enum NpBleConnState {

    CONNECTING,//连接    中
    CONNECTED,//已经    连接
    /**
     * HANDDISCONN marks a user disconnect, while CONNEXCEPTION marks a failed connection.
     */
    HANDDISCONN,//手动   断开
    CONNEXCEPTION//连接  异常
    ;

}
