package com.mitario.bracelet.function.setting;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.HeartAutoTestBean;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.utils.SettingReadUtils;
import com.mitario.bracelet.R;

/**
 * Automatic temperature measurement: the heart-rate page's screen, read back with key 0x0B into
 * BleInfo.tempBean and sent with tempAutoSet. ButterKnife finds HeartRateTestActivity's binding
 * through the superclass.
 */
public class TempRateTestActivity extends HeartRateTestActivity {

    @Override
    protected byte readKey() {
        return SettingReadUtils.KEY_SETTING_INFO_READ_TEMP;
    }

    @Override
    protected int titleRes() {
        return R.string.temp_auto_txt;
    }

    @Override
    protected HeartAutoTestBean cachedBean() {
        return BleInfo.tempBean;
    }

    @Override
    protected void config() {
        BleInfo.tempBean = bean;
        if (isConnect()) {
            BasicSetInfo.getInstance().getSettingDriver().tempAutoSet(bean);
        }
    }
}
