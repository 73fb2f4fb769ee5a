/*
 * Declares the one-byte command identifiers, numbered consecutively from 0x01 to 0x0D, that name
 * each operation of the device protocol; the class holds only constants and each id is distinct,
 * so a new command needs an unused byte.
 */
package com.selviro.yykjble.ble.constants;

public class CommandID {

    public static final byte COMMAND_ID_OTA = 0x01;

    public static final byte COMMAND_ID_SETTING_ORDER = 0x02;

    public static final byte COMMAND_ID_BANGLE_DEVICE = 0x03;

    public static final byte COMMAND_ID_UNBANDLE_DEVICE = 0x04;

    public static final byte COMMAND_ID_SPORT_INFO = 0x05;

    public static final byte COMMAND_ID_RESET_DEVICE = 0x06;

    public static final byte COMMAND_ID_FACTORY_TEST = 0x07;

    public static final byte COMMAND_ID_ALARM_CLOCK = 0x08;

    public static final byte COMMAND_ID_DEVICE_SETTING = 0x09;

    public static final byte COMMAND_ID_DEVICE_SETTING_NEW = 0x0A;

    public static final byte COMMAND_ID_DEVICE_TEST = 0x0B;

    public static final byte COMMAND_ID_DEVICE_CONTROL = 0x0C;

    public static final byte COMMAND_ID_RESTORE_FACTORY = 0x0D;

}
