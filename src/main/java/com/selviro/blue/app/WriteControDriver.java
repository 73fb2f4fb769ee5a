/*
 * Static entry points for sending settings commands to the connected device; each call goes
 * straight to the TempHelper singleton, which encodes the command and writes it, so callers need
 * no instance.
 */
package com.selviro.blue.app;

import com.selviro.blue.temp.TempHelper;
import com.selviro.blue.temp.bean.TempAutoTestBean;
import com.selviro.blue.temp.enums.MeasurePart;

/*
 * 发送指令类
 */
public class WriteControDriver {

    public static void settingMeasurePart(MeasurePart part) {
        TempHelper.getInstance().settingMeasurePart(part);
    }

    public static void readMeasureSettings() {
        TempHelper.getInstance().readMeasureSettings();
    }

    public static void settingMeasureSettings(TempAutoTestBean testBean){
        TempHelper.getInstance().settingMeasureSettings(testBean);
    }

    /**
     * Temperatures are ints here and are stored as floats further on, so 37 becomes 37.0f.
     */
    public static void settingAlarmTemp(int maxTemp,int minTemp,int maxHighTemp){
        TempHelper.getInstance().settingAlarmTemp(maxTemp,minTemp,maxHighTemp);
    }

    public static void settingUnit(int unit) {
        TempHelper.getInstance().settingUnit(unit);
    }

    public static void switchTemp(boolean isOpen) {
        TempHelper.getInstance().switchTemp(isOpen);
    }
}
