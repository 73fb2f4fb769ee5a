/*
 * Holds the screen that edits the bracelet's do-not-disturb mode: an on/off switch and a start and
 * end hour held in one PowerLowerBean. Init shows the bean from BleInfo.DisturbModeBean, then, if
 * a device is connected, shows a wait dialog and requests the stored mode; settingInfo reloads the
 * bean from BleInfo and closes the dialog. Hour picks return through handler and only change the
 * bean in memory. In onDestroy, config writes the bean back to BleInfo and sends it with
 * settingDisturbMode when connected.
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

public class DisturbSwitchActivity extends BaseActivity implements BleInfoCallback {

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
     * Request codes returned as msg.what in handler to choose between the start and the end time;
     * they must differ.
     */
    private static final int SELECT_SEDENTARY_START_TIME_CODE = 1003;
    private static final int SELECT_SEDENTARY_END_TIME_CODE = 1004;
    /**
     * Entries offered by the chooser; handler maps the returned index back into this list, so it
     * must not change while the chooser is open.
     */
    private List<String> itemSedentaryDatas = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_disturb_switch;
    }

    @Override
    protected void init() {
        initClick();
        // Registered before the request below so the reply is delivered to settingInfo.
        BleInfoHelper.addCallBack(this);
        tb_title.setTitle(R.string.disturb_title);
        // The title bar and the base view use the same sleep background color, giving this screen
        // its own look.
        tb_title.setTitleBg(R.color.sleep_background);
        view.setBackgroundColor(getResources().getColor(R.color.sleep_background));
        // Reference copy: edits on bean change BleInfo.DisturbModeBean directly, and initShow
        // needs a non-null bean here.
        this.bean = BleInfo.DisturbModeBean;
        initShow();
        if (isConnectForNull()) {
            // The dialog is shown before the request so it is already up when a fast reply cancels
            // it.
            dialog.show("");
            BasicSetInfo.getInstance().getSettingDriver().requsetSettingInfo(SettingReadUtils.KEY_SETTING_INFO_READ_BASIC_DISTURB_MODE);
        }
    }

    private void setShowValue() {
    }


    private void initClick() {
        cb_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Edits only the in-memory bean; the device gets the value in config when the
                // screen closes.
                bean.setPowerSwitch(isChecked ? 1 : 0);
                setShowValue();
            }
        });
    }


    @OnClick({R.id.rl_sedentary_end_time, R.id.rl_sedentary_start_time})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.rl_sedentary_start_time:

                // Filled fresh on each click with 24 whole hours: k = 3 gives "03:00", k = 18
                // gives "18:00".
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
        // Unregistered before config so no further settingInfo arrives for this screen; config
        // then saves and sends the bean.
        BleInfoHelper.removeCallBack(this);
        config();
    }

    private void config() {
        BleInfo.DisturbModeBean = bean;
        // When not connected the mode is kept only in BleInfo.DisturbModeBean.
        if (isConnect()) {
            BasicSetInfo.getInstance().getSettingDriver().settingDisturbMode(bean);
        }
    }

    /**
     * Placeholder until init replaces it with the shared bean from BleInfo.
     */
    PowerLowerBean bean = new PowerLowerBean();

    /**
     * Only settingInfo matters to this screen; the other callbacks are empty.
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
        // Posted to the UI thread because the callback may arrive on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (cmd) {
                    // Either key reloads bean from BleInfo and redraws before closing the dialog,
                    // dropping edits made here before the reply.
                    case SettingReadUtils.KEY_SETTING_INFO_READ_BASIC_DISTURB_MODE:
                    case 0x00:
                        bean = BleInfo.DisturbModeBean;
                        initShow();
                        dialog.cancel();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Runs on the main looper so views can be updated; msg.obj must be an Integer index into
     * itemSedentaryDatas.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int position = (int) msg.obj;
            switch (msg.what) {
                case SELECT_SEDENTARY_START_TIME_CODE:
                    // Position 9 gives "09:00"; Integer.valueOf("09") is 9 and "00" is 0, so start
                    // becomes 9:00.
                    bean.setStartHour(Integer.valueOf(itemSedentaryDatas.get(position).split(":")[0]));
                    bean.setStartMinute(Integer.valueOf(itemSedentaryDatas.get(position).split(":")[1]));
                    initShow();
                    break;
                case SELECT_SEDENTARY_END_TIME_CODE:
                    bean.setEndHour(Integer.valueOf(itemSedentaryDatas.get(position).split(":")[0]));
                    bean.setEndMinute(Integer.valueOf(itemSedentaryDatas.get(position).split(":")[1]));
                    initShow();
                    break;
                default:
                    break;
            }
        }
    };


    private void initShow() {
        cb_switch.setChecked(bean.getPowerSwitch() == 1);
        item_tv_sedentary_start_time.setText(DateShowUtils.showTime(this, bean.getStartHour(), bean.getStartMinute()));

        // Hours alone decide the prefix: start 23 and end 7 means 23 >= 7, so the end reads as
        // next day; equal hours also count, while start 7 and end 23 shows plainly.
        if (bean.getStartHour() >= bean.getEndHour()) {
            item_tv_sedentary_end_time.setText(getString(R.string.next_day_text) + DateShowUtils.showTime(this, bean.getEndHour(), bean.getEndMinute()));
        } else {
            item_tv_sedentary_end_time.setText(DateShowUtils.showTime(this, bean.getEndHour(), bean.getEndMinute()));
        }
        setShowValue();
    }
}
