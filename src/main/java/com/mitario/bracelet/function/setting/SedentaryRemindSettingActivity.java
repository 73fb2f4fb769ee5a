/*
 * Edits the sedentary reminder held in a SedentaryRemindBean: the on/off switch, whole start and
 * end hours and an interval. init adopts the cached bean, shows it and, when connected, requests
 * the bracelet's copy; a matching settingInfo reply or a reset swaps in the cache again. Each row
 * click opens a single-choice list, and the pick returns to handler as a list position. handler
 * edits bean and initShow redraws every view from it. onDestroy stores bean back in the cache and
 * sends it if connected.
 */
package com.mitario.bracelet.function.setting;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.bean.SedentaryRemindBean;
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

/**
 * Sedentary reminder: a switch, the start and end hour and the reminder interval, read back with
 * key 0x03 into BleInfo.remindBean and sent with settingSedentaryRemind on close.
 */
public class SedentaryRemindSettingActivity extends BaseActivity implements BleInfoCallback {

    /**
     * These fields are not private because the generated binding class assigns them directly.
     */
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.cb_sedentary_switch)
    CheckBox cb_switch;
    @BindView(R.id.item_tv_sedentary_start_time)
    TextView item_tv_sedentary_start_time;
    @BindView(R.id.item_tv_sedentary_end_time)
    TextView item_tv_sedentary_end_time;
    @BindView(R.id.item_tv_interval)
    TextView item_tv_interval;
    @BindView(R.id.ll_value)
    LinearLayout ll_value;

    /**
     * These codes tell handler which chooser answered.
     */
    private static final int SELECT_START_TIME_CODE = 1003;
    private static final int SELECT_END_TIME_CODE = 1004;
    private static final int SELECT_INTERVAL_CODE = 1005;
    /**
     * The bracelet counts the interval in 15-minute steps: position k is (k + 1) * 15 minutes.
     */
    private static final int INTERVAL_STEP = 15;

    /**
     * init replaces this object with BleInfo.remindBean, and settingInfo may replace it again.
     * Listeners therefore read the field each time.
     */
    SedentaryRemindBean bean = new SedentaryRemindBean();

    @Override
    protected int setLayoutId() {
        // This is the same layout as the automatic-measurement screen, so the view and row ids
        // match.
        return R.layout.activity_setting_remind;
    }

    @Override
    protected void init() {
        // The listener is attached before initShow. If initShow changes the box, this listener
        // writes back the value just read.
        cb_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bean.setSwitchCtr(isChecked ? 1 : 0);
            ll_value.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        BleInfoHelper.addCallBack(this);
        tb_title.setTitle(R.string.sedentary_txt);
        // Shares the cached object, as the bright-screen page does.
        bean = BleInfo.remindBean;
        initShow();
        if (isConnectForNull()) {
            BasicSetInfo.getInstance().getSettingDriver().requsetSettingInfo(SettingReadUtils.KEY_SETTING_INFO_READ_SEDENTARY_REMIND);
            dialog.show("");
        }
    }

    @OnClick({R.id.rl_sedentary_start_time, R.id.rl_sedentary_end_time, R.id.rl_interval})
    public void click(View v) {
        // The list is rebuilt on every click. In the time lists, position k is hour k.
        List<String> items = new ArrayList<>();
        switch (v.getId()) {
            case R.id.rl_sedentary_start_time:
                for (int k = 0; k < 24; k++) {
                    items.add(DateShowUtils.showTime(this, k, 0));
                }
                // The bean stores only an hour, so the preset and the items all use minute 0.
                ChooserUtils.showSingleDialog(this, getString(R.string.warn_star_time_txt), SELECT_START_TIME_CODE, handler, DateShowUtils.showTime(this, bean.getStartTime(), 0), items);
                break;
            case R.id.rl_sedentary_end_time:
                for (int k = 0; k < 24; k++) {
                    items.add(DateShowUtils.showTime(this, k, 0));
                }
                ChooserUtils.showSingleDialog(this, getString(R.string.warn_end_time_txt), SELECT_END_TIME_CODE, handler, DateShowUtils.showTime(this, bean.getEndTime(), 0), items);
                break;
            case R.id.rl_interval:
                // Eight choices: 15, 30 and so on up to 120 minutes.
                for (int k = 1; k <= 8; k++) {
                    items.add(k * INTERVAL_STEP + getString(R.string.minute_txt));
                }
                ChooserUtils.showSingleDialog(this, getString(R.string.interval_txt), SELECT_INTERVAL_CODE, handler, item_tv_interval.getText().toString(), items);
                break;
            default:
                break;
        }
    }

    /**
     * Picks arrive as the boxed list position: the hour, or the interval step.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // ChooserUtils must post an Integer in obj, or this unboxing cast throws.
            int position = (int) msg.obj;
            switch (msg.what) {
                case SELECT_START_TIME_CODE:
                    // Position k of the time list is hour k, so it is stored unchanged.
                    bean.setStartTime(position);
                    break;
                case SELECT_END_TIME_CODE:
                    bean.setEndTime(position);
                    break;
                case SELECT_INTERVAL_CODE:
                    // Position 0 gives 15 minutes, position 3 gives 60, and position 7 gives 120.
                    bean.setTime((position + 1) * INTERVAL_STEP);
                    break;
                default:
                    break;
            }
            // initShow redraws from bean after every pick.
            initShow();
        }
    };

    private void initShow() {
        // Only a switch value of exactly 1 counts as on, and the value rows are hidden when it is
        // off.
        cb_switch.setChecked(bean.getSwitchCtr() == 1);
        ll_value.setVisibility(bean.getSwitchCtr() == 1 ? View.VISIBLE : View.GONE);
        item_tv_sedentary_start_time.setText(DateShowUtils.showTime(this, bean.getStartTime(), 0));
        // Unlike the heart-rate screen, an end hour at or before the start hour gets no next-day
        // mark here.
        item_tv_sedentary_end_time.setText(DateShowUtils.showTime(this, bean.getEndTime(), 0));
        // The stored minutes are shown as they are, for example 45 followed by the minute text.
        item_tv_interval.setText(bean.getTime() + getString(R.string.minute_txt));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed first, and then the cache and the bracelet receive the last
        // values shown.
        BleInfoHelper.removeCallBack(this);
        // Edits stay in the cache; they reach the bracelet only if it is connected now.
        BleInfo.remindBean = bean;
        if (isConnect()) {
            BasicSetInfo.getInstance().getSettingDriver().settingSedentaryRemind(bean);
        }
    }

    @Override
    public void settingInfo(int cmd) {
        // initShow touches views, so the reply is handled on the UI thread.
        runOnUiThread(() -> {
            // The 0x03 reply, or 0 after a reset, reloads the cached bean.
            if (cmd == SettingReadUtils.KEY_SETTING_INFO_READ_SEDENTARY_REMIND || cmd == 0x00) {
                dialog.cancel();
                bean = BleInfo.remindBean;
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
