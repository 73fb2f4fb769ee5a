package com.selviro.yykjble.ble.utils;

import com.selviro.yykjble.bean.FunctionBean;

public class FunctionUtil {


    /**
     * Each of the first 16 bytes is one capability flag, set only when the byte equals 0x31; any
     * other value means false.
     */
    public static FunctionBean function(byte[] bytes) {
        FunctionBean functionBean = new FunctionBean();
        // Copying into a zero-filled 20-byte buffer lets short input be read: missing positions
        // read as 0, so false. Bytes past 20 are ignored.
        byte[] bytes1 = new byte[20];
        int length = bytes.length > 20 ? 20 : bytes.length;
        System.arraycopy(bytes, 0, bytes1, 0, length);
        functionBean.setOTA((bytes1[0] & 0xFF) == 0x31);
        functionBean.setBattery((bytes1[1] & 0xFF) == 0x31);
        functionBean.setHeart((bytes1[2] & 0xFF) == 0x31);
        functionBean.setBoold((bytes1[3] & 0xFF) == 0x31);
        functionBean.setO((bytes1[4] & 0xFF) == 0x31);
        functionBean.setSleep((bytes1[5] & 0xFF) == 0x31);
        functionBean.setAudio((bytes1[6] & 0xFF) == 0x31);
        functionBean.setLength((bytes1[7] & 0xFF) == 0x31);
        functionBean.setWechat((bytes1[8] & 0xFF) == 0x31);
        functionBean.setVoice((bytes1[9] & 0xFF) == 0x31);
        functionBean.setPhone((bytes1[10] & 0xFF) == 0x31);
        functionBean.setContact((bytes1[11] & 0xFF) == 0x31);
        functionBean.setTemp((bytes1[12] & 0xFF) == 0x31);
        functionBean.setWeather((bytes1[13] & 0xFF) == 0x31);
        functionBean.setDial((bytes1[14] & 0xFF) == 0x31);
        functionBean.setWomanHealth((bytes1[15] & 0xFF) == 0x31);
        return functionBean;

    }

}
