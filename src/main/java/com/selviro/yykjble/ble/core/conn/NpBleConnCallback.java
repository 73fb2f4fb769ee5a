package com.selviro.yykjble.ble.core.conn;

/**
 * <p><b>蓝牙连接状态监听</b>
 * </p>
 */

public interface NpBleConnCallback {

    //时刻监听当前连接状态  包括 连接中，已连接，连接异常(可根据异常状态进行例如直接连接或者重新扫描后连接)

    void onConnState(NpBleConnState npBleConnState);


}
