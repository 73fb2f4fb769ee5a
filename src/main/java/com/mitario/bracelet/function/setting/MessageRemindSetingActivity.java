/*
 * Shows eleven notification switches from the cached NotifyBean and writes them back when the
 * screen closes. init finds the boxes by IDS, registers for callbacks and fills the boxes with
 * initShow. When connected, it also requests the bracelet's switches, and a matching reply or a
 * reset reloads bean from BleInfo and refills the boxes. onDestroy copies each box into bean by
 * position and sends bean if connected. IDS, the values array in initShow and the setters in
 * onDestroy must keep the same order, since index i links a box to a field.
 */
package com.mitario.bracelet.function.setting;

import android.widget.CheckBox;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.bean.NotifyBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.selviro.yykjble.ble.utils.SettingReadUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;

import java.util.List;

/**
 * The bracelet's message-reminder switches (BleInfo.notifyBean), read back with key 0x04 and sent
 * with settingNotify on close.
 */
public class MessageRemindSetingActivity extends BaseActivity implements BleInfoCallback {

    /**
     * One switch per NotifyBean field, in the bean's order.
     */
    private static final int[] IDS = {R.id.cb_notify_tel, R.id.cb_notify_sms, R.id.cb_notify_wechat, R.id.cb_notify_qq,
            R.id.cb_notify_facebook, R.id.cb_notify_twitter, R.id.cb_notify_skype, R.id.cb_notify_line,
            R.id.cb_notify_whatsapp, R.id.cb_notify_kakao, R.id.cb_notify_instagram};
    /**
     * The boxes are filled in init in IDS order, and on(i) reads box i.
     */
    private final CheckBox[] boxes = new CheckBox[IDS.length];
    /**
     * This holds the cached object itself, not a copy, so the setters in onDestroy change
     * BleInfo.notifyBean directly.
     */
    private NotifyBean bean;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_remind;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(R.string.message_remind_txt);
        for (int i = 0; i < IDS.length; i++) {
            boxes[i] = findViewById(IDS[i]);
        }
        BleInfoHelper.addCallBack(this);
        bean = BleInfo.notifyBean;
        initShow();
        if (isConnectForNull()) {
            dialog.show("");
            BasicSetInfo.getInstance().getSettingDriver().requsetSettingInfo(SettingReadUtils.KEY_SETTING_INFO_READ_NOTIFY_REMIND);
        }
    }

    private void initShow() {
        // Any value other than 1 shows as off.
        int[] values = {bean.getTelNotify(), bean.getSmsNotify(), bean.getWechatNotify(), bean.getQqNotify(),
                bean.getFacebookNotify(), bean.getTwitterNotify(), bean.getSkypeNotify(), bean.getLineNotify(),
                bean.getWhatsappNotify(), bean.getKakaoTalkNotify(), bean.getInstagramNotify()};
        for (int i = 0; i < IDS.length; i++) {
            boxes[i].setChecked(values[i] == 1);
        }
    }

    /**
     * Turns box i into the 1 or 0 the bean stores.
     */
    private int on(int i) {
        return boxes[i].isChecked() ? 1 : 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleInfoHelper.removeCallBack(this);
        // The setters run on the shared bean, so the cached object changes even before it is
        // assigned back below.
        bean.setTelNotify(on(0));
        bean.setSmsNotify(on(1));
        bean.setWechatNotify(on(2));
        bean.setQqNotify(on(3));
        bean.setFacebookNotify(on(4));
        bean.setTwitterNotify(on(5));
        bean.setSkypeNotify(on(6));
        bean.setLineNotify(on(7));
        bean.setWhatsappNotify(on(8));
        bean.setKakaoTalkNotify(on(9));
        bean.setInstagramNotify(on(10));
        // Kept in the cache; sent only if the bracelet is connected now.
        BleInfo.notifyBean = bean;
        if (isConnect()) {
            BasicSetInfo.getInstance().getSettingDriver().settingNotify(bean);
        }
    }

    @Override
    public void settingInfo(int cmd) {
        // initShow touches views, so the reply is handled on the UI thread.
        runOnUiThread(() -> {
            // The 0x04 reply, or 0 after a reset, reloads the cached bean.
            if (cmd == SettingReadUtils.KEY_SETTING_INFO_READ_NOTIFY_REMIND || cmd == 0x00) {
                dialog.cancel();
                bean = BleInfo.notifyBean;
                initShow();
            }
        });
    }

    /**
     * The remaining callbacks have no effect on this screen.
     */
    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {
    }

    @Override
    public void callDeviceContro(DeviceContro deviceContro) {
    }

    @Override
    public void callUserUpdate() {
    }

    @Override
    public void callSettingSuccess(SettingSuccess settingSuccess, boolean success) {
    }
}
