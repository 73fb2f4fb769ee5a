/*
 * Shows the stored user profile (sex, age, height and weight), and each of the four rows opens its
 * own editor screen. Height and weight are shown in metric or imperial units according to the
 * stored unit settings. The unit settings are read once in init, but the profile is read again by
 * initInfo on every resume. initInfo also runs when the BLE info callback reports a user update or
 * a settingInfo of type 0. The activity registers for these callbacks in init and unregisters in
 * onDestroy.
 */
package com.mitario.bracelet.function.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.enums.SexTypeEnum;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUnit;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.sharedpreferences.UserInfoDTO;
import com.mitario.bracelet.sharedpreferences.bean.UnitBean;
import com.mitario.bracelet.utils.UnitUtils;

import java.util.List;

/**
 * 功能：个人信息
 */
public class UserInfoActivity extends BaseActivity implements BleInfoCallback {
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.tv_sex_value)
    TextView tv_sex_value;
    @BindView(R.id.tv_age_value)
    TextView tv_age_value;
    @BindView(R.id.tv_height_value)
    TextView tv_height_value;
    @BindView(R.id.tv_weight_value)
    TextView tv_weight_value;
    UnitBean unit;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.user_profile_txt);
        // Cached for the life of the screen; initInfo uses it but never reloads it.
        unit = SharePreferenceUnit.readShareDevice(this);
        // Paired with the removal in onDestroy, so the helper stops delivering callbacks to this
        // activity once it is gone.
        BleInfoHelper.addCallBack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleInfoHelper.removeCallBack(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here makes changes saved by the editor screens show as soon as the user
        // returns to this screen.
        initInfo();
    }

    private void initInfo() {
        UserInfoDTO dto = SharePreferenceUser.readShareMember(this);
        // A null gender shows as boy, and so does a value equal to SexTypeEnum.BOY.toString(); any
        // other string shows as girl.
        int sexRes = dto.getGender() == null ? R.string.boy : (dto.getGender().equals(SexTypeEnum.BOY.toString()) ? R.string.boy : R.string.girl);
        tv_sex_value.setText(sexRes);
        //体重
        if (unit.isWeightCN()) {
            // The stored weight is in kilograms, so the metric branch only rounds it, for example
            // 70.6 shows as "71kg".
            tv_weight_value.setText(Math.round(dto.getWeight()) + "kg");
        } else {
            // The imperial branch converts the stored kilograms to whole pounds before appending
            // the unit.
            tv_weight_value.setText(UnitUtils.kgCLb(dto.getWeight()) + "lb");
        }
        //身高
        if (unit.isUnitCN()) {
            // Height is also stored metric, so 172.4 shows as "172cm"; otherwise it is converted
            // to feet.
            tv_height_value.setText(Math.round(dto.getHeight()) + "cm");
        } else {
            tv_height_value.setText(UnitUtils.cmCFt(dto.getHeight()) + "ft");
        }
        //年龄
        tv_age_value.setText(dto.getBirthday().intValue() + "");
    }

    /**
     * All four rows share this handler, which picks the editor screen from the clicked view's id.
     */
    @OnClick({R.id.rl_sex, R.id.rl_age, R.id.rl_height, R.id.rl_weight})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_sex:
                showActivity(SexActivity.class);
                break;
            case R.id.rl_age:
                showActivity(AgeActivity.class);
                break;
            case R.id.rl_height:
                showActivity(HeightActivity.class);
                break;
            case R.id.rl_weight:
                showActivity(WeightActivity.class);
                break;
        }
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {

    }

    @Override
    public void callDeviceContro(DeviceContro contro) {

    }

    @Override
    public void callUserUpdate() {
        // initInfo updates views, so it runs on the UI thread whichever thread delivers the
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initInfo();
            }
        });
    }

    @Override
    public void callSettingSuccess(SettingSuccess success, boolean isSuccess) {

    }

    @Override
    public void settingInfo(int type) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only type 0 refreshes the profile; every other type is ignored here.
                if (type == 0) {
                    initInfo();
                }
            }
        });
    }
}
