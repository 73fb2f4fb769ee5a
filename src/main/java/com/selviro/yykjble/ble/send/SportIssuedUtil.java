/*
 * Builds byte frames for the device's sport-info command: each method logs a status line, then
 * passes CommandID.COMMAND_ID_SPORT_INFO, one of the key constants and a one-byte payload to
 * IssuedUtil.getSendByte and returns the result. GeneralHelper passes these frames to
 * NotifyOrWriteUtils.writeData; several keys declared here are not used by any method shown.
 */
package com.selviro.yykjble.ble.send;

import com.selviro.yykjble.ble.constants.CommandID;
import com.selviro.yykjble.log.LogUtils;

/**
 * 运动信息发码。
 */
public class SportIssuedUtil {

    /**
     * 同步 全部数据的key
     */
    public static final byte KEY_SYNC_ALL_HISTORY = (byte) 1;

    /**
     * 同步 步数的key
     */
    public static final byte KEY_SYNC_STEP_HISTORY = (byte) 2;

    /**
     * 同步 睡眠的key
     */
    public static final byte KEY_SYNC_SLEEP_HISTORY = (byte) 3;

    /**
     * 同步 心率的key
     */
    public static final byte KEY_SYNC_HEART_HISTORY = (byte) 4;

    /**
     * 同步 血压的key
     */
    public static final byte KEY_SYNC_BLOOD_HISTORY = (byte) 5;

    /**
     * 同步 实时步数开关的key
     */
    public static final byte KEY_REAL_TIME_STEP_SWITCH = (byte) 6;

    /**
     * 同步 开始更新的key
     */
    public static final byte KEY_HISTORY_START_UPDATE = (byte) 7;

    /**
     * 同步结束更新的key
     */
    public static final byte KEY_HISTORY_END_UPDATE = (byte) 8;

    /**
     * 同步睡眠结果的key
     */
    public static final byte KEY_SYNC_SLEEP_RESULT_HISTORY = (byte) 9;

    /**
     * 同步 今日历史的key
     */
    public static final byte KEY_SYNC_TODAY_HISTORY = (byte) 10;

    /**
     * 同步 实时步数的key
     */
    public static final byte KEY_SYNC_REAL_TIME_STEP = (byte) 12;

    /**
     * 实时步数
     */
    public static final byte[] realTimeStep() {
        LogUtils.e("状态：实时步数开关开启");
        // The payload is always 1 here, so this frame is identical to isBackRun(false).
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SPORT_INFO, KEY_REAL_TIME_STEP_SWITCH, new byte[]{1});
    }

    /**
     * 当前步数
     */
    public static final byte[] curretStep() {
        LogUtils.e("状态：实时步数");
        // KEY_SYNC_CURRET_STEP (13) is declared after this method, which is legal because a method
        // body can use a static constant declared later in the class.
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SPORT_INFO, KEY_SYNC_CURRET_STEP, new byte[]{1});
    }

    /**
     * 同步 当前步数的key
     */
    public static final byte KEY_SYNC_CURRET_STEP = 13;

    /**
     * backRun 为 true 时发送 0（关闭实时步数），否则发送 1（开启实时步数）
     */
    public static final byte[] isBackRun(boolean backRun) {
        LogUtils.e("状态：实时步数");
        // The payload is inverted: backRun true gives 0 and false gives 1. The log text is the
        // same as curretStep's whatever the value.
        return IssuedUtil.getSendByte(CommandID.COMMAND_ID_SPORT_INFO, KEY_REAL_TIME_STEP_SWITCH, new byte[]{(byte) (backRun==false?1:0)});
    }
}
