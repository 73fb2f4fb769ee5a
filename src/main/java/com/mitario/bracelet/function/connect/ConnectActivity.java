/*
 * Progress screen shown while the chosen bracelet connects and receives its first settings. init
 * registers for connection-state and device-info callbacks, and onDestroy removes both. setState
 * shows each of four rows as completed in white or as a second status text in gray. A connection
 * row becomes completed on CONNECTED, and the time, profile and step target rows follow the
 * device's setting reports. A successful step target setting opens HomeActivity after 500 ms.
 */
package com.mitario.bracelet.function.connect;

import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;

import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.ble.core.conn.NpBleConnCallback;
import com.selviro.yykjble.ble.core.conn.NpBleConnState;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.home.HomeActivity;

import java.util.List;

public class ConnectActivity extends BaseActivity implements NpBleConnCallback, BleInfoCallback {
    @BindView(R.id.connection_stocks)
    TextView connection_stocks;
    @BindView(R.id.step_stocks)
    TextView step_stocks;
    @BindView(R.id.time_stocks)
    TextView time_stocks;
    @BindView(R.id.uinfo_stocks)
    TextView uinfo_stocks;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wait_connect;
    }

    @Override
    protected void init() {
        BleHelperManager.getInstance().registerConnCallback(this);
        BleInfoHelper.addCallBack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleHelperManager.getInstance().unRegisterConnCallback(this);
        BleInfoHelper.removeCallBack(this);
    }

    @Override
    public void onConnState(NpBleConnState state) {
        // Only CONNECTED marks the connection row. Any other state resets all four rows, so the
        // steps must be reported again.
        if (state == NpBleConnState.CONNECTED) setState(connection_stocks,true);
        else {
            setState(connection_stocks,false);
            setState(time_stocks,false);
            setState(uinfo_stocks,false);
            setState(step_stocks,false);
        }
    }

    /**
     * Both the text and the colour come from resources, so a row always shows one of two fixed
     * looks.
     */
    private void setState(TextView textView, boolean success) {
        if (success){
            textView.setText(R.string.completed_txt);
            textView.setTextColor(getResources().getColor(R.color.white));
        }else{
            textView.setText(R.string.reinfecta_txt);
            textView.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void settingInfo(int type) {

    }

    @Override
    public void callSettingSuccess(SettingSuccess settingSuccess, boolean success) {
        // SettingSuccess values other than these three leave the rows unchanged.
        switch (settingSuccess){
            // A row is marked completed only when the device reports success for its key.
            case SUCCESS_KEY_SETTING_SYS_TIME: setState(time_stocks,success);
                break;
            case SUCCESS_KEY_SETTING_PROFILE: setState(uinfo_stocks,success);
                break;
            case SUCCESS_KEY_SETTING_SPORT_TARGET:  setState(step_stocks,success);
                // HomeActivity opens 500 ms after the step target is set successfully, whatever
                // the other rows show.
                if (success) new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showActivity(HomeActivity.class);
                    }
                },500);
                break;
        }
    }

    @Override
    public void callUserUpdate() {

    }

    @Override
    public void callDeviceContro(DeviceContro deviceContro) {

    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {

    }
}
