/*
 * Exposes the general device commands as a lazily created singleton. Each method gets a frame from
 * GeneralUtils or SportIssuedUtil and hands it to NotifyOrWriteUtils.writeData with null as the
 * first argument. No state is kept besides the instance.
 */
package com.selviro.yykjble.ble.send.helper;

import com.selviro.yykjble.ble.send.GeneralUtils;
import com.selviro.yykjble.ble.send.SportIssuedUtil;
import com.selviro.yykjble.ble.send.imp.GeneralDriver;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;

public class GeneralHelper implements GeneralDriver {

    private static GeneralHelper myDriver = null;

    /**
     * The null check is repeated inside the class lock, so a thread that waited on the lock does
     * not build a second instance.
     */
    public static GeneralHelper getInstance() {
        if (myDriver == null) {
            synchronized (GeneralHelper.class) {
                if (myDriver == null) {
                    myDriver = new GeneralHelper();
                }
            }
        }
        return myDriver;
    }

    @Deprecated
    @Override
    public void bandleDevice() {
        NotifyOrWriteUtils.writeData(null, GeneralUtils.bandleDevice());
    }

    @Deprecated
    @Override
    public void unbandleDevice() {
        NotifyOrWriteUtils.writeData(null, GeneralUtils.unbandleDevice());
    }

    @Override
    public void restoreFactory() {
        NotifyOrWriteUtils.writeData(null, GeneralUtils.restoreFactory());
    }

    @Deprecated
    @Override
    public void requsetSettingInfo() {
        NotifyOrWriteUtils.writeData(null, GeneralUtils.requsetSettingInfo());
    }

    @Override
    public void requsetAlarmClockInfo() {
        NotifyOrWriteUtils.writeData(null, GeneralUtils.requsetAlarmClockInfo());
    }

    @Override
    public void curretStep() {
        NotifyOrWriteUtils.writeData(null, SportIssuedUtil.curretStep());
    }

    @Override
    public void backRun(boolean backRun) {
        // Passing true writes payload 0 to the real-time step switch; false writes 1.
        NotifyOrWriteUtils.writeData(null, SportIssuedUtil.isBackRun(backRun));
    }
}
