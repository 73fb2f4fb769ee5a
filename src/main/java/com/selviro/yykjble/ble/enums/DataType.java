package com.selviro.yykjble.ble.enums;

//*****************************************************************************
//
// @File       DataType.java
// @Description
// 数据类型
//
//*****************************************************************************
public enum DataType {
    GENERAL, //默认状态，接收所有数据
    SYNCHRONOUS, //同步状态,不接收历史数据
    /**
     * HealthUtils switches to this on packet type 0x07 and back to GENERAL on 0x08.
     */
    SYNCHRONOUS_SPORT //同步状态，只接收历史数据
}
