/*
 * Edits an automatic measurement setting held in a HeartAutoTestBean: the on/off switch, the start
 * and end hours and the interval. init takes the bean from cachedBean, shows it and, when
 * connected, requests the settings under readKey; a matching settingInfo reply or a reset swaps in
 * the cached bean again. Each row click opens a single-choice list whose pick returns through
 * handler, which edits bean and redraws the screen with initShow. onDestroy calls config. readKey,
 * titleRes, cachedBean and config are protected and non-final, so a subclass can point the same
 * screen at other data.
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
import com.selviro.yykjble.bean.HeartAutoTestBean;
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
 * Automatic heart-rate measurement: a switch, an hourly start and end time and the measuring
 * interval, read back with key 0x08 into BleInfo.autoBean and sent with setHeartAuto on close.
 * TempRateTestActivity reuses it for the temperature.
 */
public class HeartRateTestActivity extends BaseActivity implements BleInfoCallback {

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
     * Interval choices in minutes: position k is (k + 1) * 5.
     */
    private static final int INTERVAL_STEP = 5;

    /**
     * init replaces this object with cachedBean(), and settingInfo may replace it again. Listeners
     * therefore read the field each time rather than holding on to one object.
     */
    HeartAutoTestBean bean = new HeartAutoTestBean();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_remind;
    }

    /**
     * Settings read-back key of this screen.
     */
    protected byte readKey() {
        return SettingReadUtils.KEY_SETTING_INFO_READ_HEART;
    }

    protected int titleRes() {
        return R.string.heart_auto_txt;
    }

    protected HeartAutoTestBean cachedBean() {
        return BleInfo.autoBean;
    }

    /**
     * Keeps the edits in the cache and sends them when connected.
     */
    protected void config() {
        BleInfo.autoBean = bean;
        if (isConnect()) {
            BasicSetInfo.getInstance().getSettingDriver().setHeartAuto(bean);
        }
    }

    @Override
    protected void init() {
        // The listener is attached before initShow. If initShow changes the box, this listener
        // fires and writes back the value just read.
        cb_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bean.setPowerSwitch(isChecked ? 1 : 0);
            ll_value.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        BleInfoHelper.addCallBack(this);
        tb_title.setTitle(titleRes());
        // Shares the cached object, as the bright-screen page does.
        bean = cachedBean();
        // initShow runs before the request, so the cached values show while the reply is awaited.
        initShow();
        if (isConnectForNull()) {
            BasicSetInfo.getInstance().getSettingDriver().requsetSettingInfo(readKey());
            dialog.show("");
        }
    }

    @OnClick({R.id.rl_sedentary_start_time, R.id.rl_sedentary_end_time, R.id.rl_interval})
    public void click(View v) {
        // The list is rebuilt on every click. In the time lists, position k is hour k at minute 0,
        // which lets handler store the position as the hour.
        List<String> items = new ArrayList<>();
        switch (v.getId()) {
            case R.id.rl_sedentary_start_time:
                for (int k = 0; k < 24; k++) {
                    items.add(DateShowUtils.showTime(this, k, 0));
                }
                ChooserUtils.showSingleDialog(this, getString(R.string.warn_star_time_txt), SELECT_START_TIME_CODE, handler, DateShowUtils.showTime(this, bean.getStartHour(), bean.getStartMinute()), items);
                break;
            case R.id.rl_sedentary_end_time:
                for (int k = 0; k < 24; k++) {
                    items.add(DateShowUtils.showTime(this, k, 0));
                }
                ChooserUtils.showSingleDialog(this, getString(R.string.warn_end_time_txt), SELECT_END_TIME_CODE, handler, DateShowUtils.showTime(this, bean.getEndHour(), bean.getEndMinute()), items);
                break;
            case R.id.rl_interval:
                // Twelve choices: 5, 10 and so on up to 60 minutes.
                for (int k = 1; k <= 12; k++) {
                    items.add(k * INTERVAL_STEP + getString(R.string.minute_txt));
                }
                // The preset is the row's current text, which initShow builds with the same
                // pattern as these items.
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
                    bean.setStartHour(position);
                    // The list offers whole hours only, so the minute is reset to 0.
                    bean.setStartMinute(0);
                    break;
                case SELECT_END_TIME_CODE:
                    bean.setEndHour(position);
                    bean.setEndMinute(0);
                    break;
                case SELECT_INTERVAL_CODE:
                    // Position 0 gives 5 minutes, position 2 gives 15, and position 11 gives 60.
                    bean.setCycle((position + 1) * INTERVAL_STEP);
                    break;
                default:
                    break;
            }
            // initShow redraws from bean after every pick, including the switch and the visibility
            // of the value rows.
            initShow();
        }
    };

    private void initShow() {
        cb_switch.setChecked(bean.getPowerSwitch() == 1);
        ll_value.setVisibility(bean.getPowerSwitch() == 1 ? View.VISIBLE : View.GONE);
        item_tv_sedentary_start_time.setText(DateShowUtils.showTime(this, bean.getStartHour(), bean.getStartMinute()));
        // For example, start 22 with end 6, or start 8 with end 8, gets the next-day prefix, while
        // start 8 with end 20 does not. Only the hours are compared.
        String end = DateShowUtils.showTime(this, bean.getEndHour(), bean.getEndMinute());
        // An end hour at or before the start hour is on the next day, as on the bright-screen page.
        item_tv_sedentary_end_time.setText(bean.getStartHour() >= bean.getEndHour() ? getString(R.string.next_day_text) + end : end);
        item_tv_interval.setText(bean.getCycle() + getString(R.string.minute_txt));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleInfoHelper.removeCallBack(this);
        // Edits reach the cache and the bracelet only here, through config, after the callback has
        // been removed.
        config();
    }

    @Override
    public void settingInfo(int cmd) {
        // initShow touches views, so the reply is handled on the UI thread.
        runOnUiThread(() -> {
            // The reply to this screen's request, or 0 after a reset, reloads the cached bean.
            if (cmd == readKey() || cmd == 0x00) {
                dialog.cancel();
                bean = cachedBean();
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
