/*
 * Holds the screen that edits the bracelet's hand-bright setting: an on/off switch plus a start
 * and end hour, all kept in one PowerLowerBean. On init it shows the bean held in
 * BleInfo.handBrightBean and, when a device is connected, asks the device for the current value;
 * settingInfo then reloads the bean from BleInfo and redraws. The two time rows open an hour
 * chooser whose pick comes back through handler. Edits stay in memory until onDestroy, where
 * config stores the bean in BleInfo and sends it to the device if still connected.
 */
package com.mitario.bracelet.function.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.bean.PowerLowerBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.selviro.yykjble.ble.utils.SettingReadUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.ble.utils.DateShowUtils;
import com.mitario.bracelet.utils.ChooserUtils;

import java.util.ArrayList;
import java.util.List;

public class BrightSceenActivity extends BaseActivity implements BleInfoCallback {

    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @BindView(R.id.cb_sedentary_switch)
    CheckBox cb_switch;

    @BindView(R.id.item_tv_sedentary_start_time)
    TextView item_tv_sedentary_start_time;
    @BindView(R.id.item_tv_sedentary_end_time)
    TextView item_tv_sedentary_end_time;
    @BindView(R.id.ll_value)
    LinearLayout ll_value;


    /**
     * These codes come back as msg.what in handler and decide whether the pick sets the start or
     * the end time, so the two must stay different.
     */
    private static final int SELECT_SEDENTARY_START_TIME_CODE = 1003;
    private static final int SELECT_SEDENTARY_END_TIME_CODE = 1004;
    /**
     * Hour labels shown by the chooser; handler reads the picked entry back by index, so the list
     * must be unchanged when the selection arrives.
     */
    private List<String> itemSedentaryDatas = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_bright_screen;
    }

    @Override
    protected void init() {
        initClick();
        // Registered before the read request below so the device's reply reaches settingInfo.
        BleInfoHelper.addCallBack(this);
        tb_title.setTitle(R.string.bright_screen_title);
        // This copies the reference, so edits on bean also change the object held in
        // BleInfo.handBrightBean; initShow needs it to be non-null.
        this.bean = BleInfo.handBrightBean;
        initShow();
        if (isConnectForNull()) {
            BasicSetInfo.getInstance().getSettingDriver().requsetSettingInfo(SettingReadUtils.KEY_SETTING_INFO_READ_BASIC_HAND_BRIGHT);
            dialog.show("");
        }
    }

    private void setShowValue() {
        // The value rows are shown only while the switch is on (powerSwitch 1) and hidden, not
        // just blanked, when it is 0.
        ll_value.setVisibility(bean.getPowerSwitch() == 1 ? View.VISIBLE : View.GONE);
    }


    private void initClick() {
        cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the in-memory bean changes here; nothing reaches the device until config
                // runs in onDestroy.
                bean.setPowerSwitch(isChecked ? 1 : 0);
                setShowValue();
            }
        });
    }


    @OnClick({R.id.rl_sedentary_end_time, R.id.rl_sedentary_start_time})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_sedentary_start_time:

                // Rebuilt on each click: k = 7 gives "07:00" and k = 15 gives "15:00", so every
                // entry is a whole hour with minute 00.
                itemSedentaryDatas.clear();
                for (int k = 0; k < 24; k++) {
                    itemSedentaryDatas.add((k > 9 ? k + "" : "0" + k) + ":00");
                }

                ChooserUtils.showSingleDialog(this, getString(R.string.warn_star_time_txt), SELECT_SEDENTARY_START_TIME_CODE, handler, DateShowUtils.showTime(this, bean.getStartHour(), bean.getStartMinute()), itemSedentaryDatas);
                break;
            case R.id.rl_sedentary_end_time:
                itemSedentaryDatas.clear();
                for (int k = 0; k < 24; k++) {
                    itemSedentaryDatas.add((k > 9 ? k + "" : "0" + k) + ":00");
                }
                ChooserUtils.showSingleDialog(this, getString(R.string.warn_end_time_txt), SELECT_SEDENTARY_END_TIME_CODE, handler, DateShowUtils.showTime(this, bean.getEndHour(), bean.getEndMinute()), itemSedentaryDatas);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered first so settingInfo is no longer delivered to this finished screen; config
        // then saves and sends the current bean.
        BleInfoHelper.removeCallBack(this);
        config();
    }

    private void config() {
        BleInfo.handBrightBean = bean;
        // Without a connection the value is only kept in BleInfo.handBrightBean and is not sent.
        if (isConnect()) {
            BasicSetInfo.getInstance().getSettingDriver().settingDeviceBasisHandBriht(bean);
        }
    }

    /**
     * Default only until init swaps in the shared bean from BleInfo.
     */
    PowerLowerBean bean = new PowerLowerBean();

    /**
     * This screen reacts only to settingInfo, so the other callbacks do nothing.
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

    @Override
    public void settingInfo(int cmd) {
        // The callback may arrive off the UI thread, so the view work is posted to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (cmd) {
                    // Either key closes the wait dialog and reloads bean from BleInfo, replacing
                    // any edits made here before the reply came.
                    case SettingReadUtils.KEY_SETTING_INFO_READ_BASIC_HAND_BRIGHT:
                    case 0x00:
                        dialog.cancel();
                        bean = BleInfo.handBrightBean;
                        initShow();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Bound to the main looper so the redraw runs on the UI thread; msg.obj must be an Integer
     * index into itemSedentaryDatas.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = (int) msg.obj;
            switch (msg.what) {
                case SELECT_SEDENTARY_START_TIME_CODE:
                    // Position 22 gives "22:00", split into "22" and "00", so hour 22 and minute
                    // 0.
                    bean.setStartHour(Integer.valueOf(itemSedentaryDatas.get(position).split(":")[0]));
                    bean.setStartMinute(Integer.valueOf(itemSedentaryDatas.get(position).split(":")[1]));
                    initShow();
                    break;
                case SELECT_SEDENTARY_END_TIME_CODE:
                    bean.setEndHour(Integer.valueOf(itemSedentaryDatas.get(position).split(":")[0]));
                    bean.setEndMinute(Integer.valueOf(itemSedentaryDatas.get(position).split(":")[1]));
                    initShow();
                    break;
            }
        }
    };


    private void initShow() {
        cb_switch.setChecked(bean.getPowerSwitch() == 1);
        item_tv_sedentary_start_time.setText(DateShowUtils.showTime(this, bean.getStartHour(), bean.getStartMinute()));

        // Only hours are compared: start 22 and end 6 gives 22 >= 6, so the end gets the next-day
        // prefix; equal hours such as 8 and 8 also get it, while start 6 and end 22 shows plainly.
        if (bean.getStartHour() >= bean.getEndHour()) {
            item_tv_sedentary_end_time.setText(getString(R.string.next_day_text) + DateShowUtils.showTime(this, bean.getEndHour(), bean.getEndMinute()));
        } else {
            item_tv_sedentary_end_time.setText(DateShowUtils.showTime(this, bean.getEndHour(), bean.getEndMinute()));
        }
        // Run last so ll_value follows the switch state just set.
        setShowValue();
    }
}
