/*
 * Turns a device capability reply into a FunctionBean with one feature flag per byte position. A
 * flag is true only when its byte equals ASCII '1' (0x31), so any other byte value, including 0,
 * means the feature is reported as unsupported.
 */
package com.selviro.yykjble.ble.utils;

import com.selviro.yykjble.bean.FunctionBean;

public class FunctionUtil {


    public static FunctionBean function(byte[] bytes) {
        FunctionBean functionBean = new FunctionBean();
        // Copying into a zero-filled 20-byte buffer lets a reply shorter than 16 bytes be read
        // without going past its end; positions it lacks read as 0 and so become false.
        byte[] flags = new byte[20];
        int length = bytes.length > 20 ? 20 : bytes.length;
        System.arraycopy(bytes, 0, flags, 0, length);
        functionBean.setOTA((flags[0] & 0xFF) == 0x31);
        functionBean.setBattery((flags[1] & 0xFF) == 0x31);
        functionBean.setHeart((flags[2] & 0xFF) == 0x31);
        functionBean.setBoold((flags[3] & 0xFF) == 0x31);
        functionBean.setO((flags[4] & 0xFF) == 0x31);
        functionBean.setSleep((flags[5] & 0xFF) == 0x31);
        functionBean.setAudio((flags[6] & 0xFF) == 0x31);
        functionBean.setLength((flags[7] & 0xFF) == 0x31);
        functionBean.setWechat((flags[8] & 0xFF) == 0x31);
        functionBean.setVoice((flags[9] & 0xFF) == 0x31);
        functionBean.setPhone((flags[10] & 0xFF) == 0x31);
        functionBean.setContact((flags[11] & 0xFF) == 0x31);
        functionBean.setTemp((flags[12] & 0xFF) == 0x31);
        functionBean.setWeather((flags[13] & 0xFF) == 0x31);
        functionBean.setDial((flags[14] & 0xFF) == 0x31);
        functionBean.setWomanHealth((flags[15] & 0xFF) == 0x31);
        return functionBean;

    }

}
