/*
 * Drives the device and settings page of a bracelet app. It shows the paired device's name and MAC
 * tail, firmware version, battery level and the user's step target, and it turns taps on setting
 * rows into screen launches or device commands. init registers the fragment with the connection
 * manager and with the BLE-info and device-info helpers, and onDestroy removes it from all three.
 * Callbacks from these sources redraw the status block, the step target or the visibility of
 * optional rows. Most of them post that work through runOnUiThread. Row visibility for
 * temperature, contacts and women's health follows the shared BleInfo.functionBean and is
 * rechecked whenever function() fires.
 */
package com.mitario.bracelet.home.fragment;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.utils.StatusBarUtil;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.bean.FunctionBean;
import com.selviro.yykjble.bean.WomanHealthBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.DeviceInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.callback.utils.DeviceInfoHelper;
import com.selviro.yykjble.ble.core.conn.BleHelperManager;
import com.selviro.yykjble.ble.core.conn.NpBleConnCallback;
import com.selviro.yykjble.ble.core.conn.NpBleConnState;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.mitario.bracelet.MyApp;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.CameraActivity;
import com.mitario.bracelet.base.fragment.BasePermissionCheckFragment;
import com.mitario.bracelet.function.connect.SelectConnectActivity;
import com.mitario.bracelet.function.setting.AboutUsActivity;
import com.mitario.bracelet.function.setting.AlarmActivity;
import com.mitario.bracelet.function.setting.BrightSceenActivity;
import com.mitario.bracelet.function.setting.DisturbSwitchActivity;
import com.mitario.bracelet.function.setting.HeartRateTestActivity;
import com.mitario.bracelet.function.setting.LanguageSettingActivity;
import com.mitario.bracelet.function.setting.MessageRemindSetingActivity;
import com.mitario.bracelet.function.setting.OtherFunctionActivity;
import com.mitario.bracelet.function.setting.SedentaryRemindSettingActivity;
import com.mitario.bracelet.function.setting.TempRateTestActivity;
import com.mitario.bracelet.function.setting.UnitSettingActivity;
import com.mitario.bracelet.function.setting.contacts.MySelectedContactsActivity;
import com.mitario.bracelet.function.setting.help.HelpCenterActivity;
import com.mitario.bracelet.function.setting.woman.WomanCycleUtils;
import com.mitario.bracelet.function.setting.woman.WomanHealthCalendarActivity;
import com.mitario.bracelet.function.setting.woman.WomanHealthCycleSettingActivity;
import com.mitario.bracelet.function.user.StepTargetActivity;
import com.mitario.bracelet.function.user.UserInfoActivity;
import com.mitario.bracelet.home.HomeActivity;
import com.mitario.bracelet.sharedpreferences.DeviceBean;
import com.mitario.bracelet.sharedpreferences.SharePreferenceDevice;
import com.mitario.bracelet.sharedpreferences.SharePreferenceWomanPara;
import com.mitario.bracelet.sharedpreferences.bean.WomanParaBean;

import java.util.List;

import ycpermission.runchinaup.core.RequestPermissionInfo;

/**
 * Implements three callback interfaces, so a single instance receives connection changes, battery
 * and firmware reports, and setting or capability reports.
 */
public class MineFragment extends BasePermissionCheckFragment implements BleInfoCallback, NpBleConnCallback, DeviceInfoCallback {

    /**
     * A spacer view that initTitle resizes to the status bar height.
     */
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.ble_battery)
    TextView ble_battery;
    @BindView(R.id.tv_step_target)
    TextView tv_step_target;
    @BindView(R.id.ble_state)
    TextView ble_state;
    @BindView(R.id.ble_version)
    TextView ble_version;
    @BindView(R.id.rl_contacts_list)
    RelativeLayout rl_contacts_list;
    @BindView(R.id.rl_temp_auto)
    RelativeLayout rl_temp_auto;
    @BindView(R.id.rl_device_unit_set)
    RelativeLayout rl_device_unit_set;
    @BindView(R.id.rl_woman_health)
    RelativeLayout rl_woman_health;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_mine;
    }


    /**
     * Callbacks are registered before initStatue reads the current state, so any change after that
     * read still reaches this fragment.
     */
    @Override
    protected void init() {
        initTitle();
        // Each of these three registrations is undone in onDestroy; without that, the managers
        // would keep calling into a destroyed fragment.
        BleHelperManager.getInstance().registerConnCallback(this);
        BleInfoHelper.addCallBack(this);
        DeviceInfoHelper.addCallBack(this);
        initStatue();
        //体温相关项显示
        tempSet();
        //联系人列表
        contactSet();
        //女性健康
        womanHealth();
    }


    /**
     * Hides the women's-health row when the device's capability bean reports no support for it.
     * The method does nothing if the view is not bound.
     */
    private void womanHealth() {
        if (rl_woman_health == null)
            return;

        if (!BleInfo.functionBean.isWomanHealth()) {
            rl_woman_health.setVisibility(View.GONE);
        } else {
            rl_woman_health.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Temperature support switches two rows together: the unit setting row and the automatic
     * temperature row.
     */
    private void tempSet() {
        if (rl_device_unit_set == null || rl_temp_auto == null)
            return;

        if (!BleInfo.functionBean.isTemp()) {
            rl_device_unit_set.setVisibility(View.GONE);
            rl_temp_auto.setVisibility(View.GONE);
        } else {
            rl_device_unit_set.setVisibility(View.VISIBLE);
            rl_temp_auto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null capability bean is treated the same as "contacts unsupported", so the row is hidden
     * until the device reports its functions.
     */
    private void contactSet() {
        if (rl_contacts_list == null)
            return;
        if (BleInfo.functionBean != null) {
            if (BleInfo.functionBean.isContact())
                rl_contacts_list.setVisibility(View.VISIBLE);
            else
                rl_contacts_list.setVisibility(View.GONE);
        } else
            rl_contacts_list.setVisibility(View.GONE);
    }

    /**
     * Sizes the spacer to the system status bar height and paints it in the theme colour, so the
     * page content starts below the bar.
     */
    private void initTitle() {
        ViewGroup.LayoutParams layoutParams = view_status_bar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
        view_status_bar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        view_status_bar.setLayoutParams(layoutParams);
    }

    /**
     * Refreshes the step target every time the page returns to the front, for example after
     * editing it in the step-target screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        showData();
    }

    private void showData() {
        // The text is the aim step followed by the unit string, e.g. 8000 becomes "8000" plus the
        // step-unit text.
        tv_step_target.setText(mActivity.initUserInfo().getAimStep() + getString(R.string.step_unit_txt));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BleHelperManager.getInstance().unRegisterConnCallback(this);
        BleInfoHelper.removeCallBack(this);
        DeviceInfoHelper.removeCallBack(this);
    }

    /**
     * When isConnectForNull is true, shows the firmware version, the saved device name with the
     * last five characters of its MAC, and the battery level. Otherwise it blanks version and
     * battery and shows the unconnected text.
     */
    private void initStatue() {
        if (mActivity.isConnectForNull()) {
            DeviceBean bean = SharePreferenceDevice.readShareDevice(MyApp.getApplication());
            ble_version.setText(getString(R.string.device_version_txt) + ":" + BleInfo.FRIMWARE_REVISION);
            // For a MAC such as "AA:BB:CC:DD:EE:FF" (length 17), substring(12) gives "EE:FF", so
            // the label reads "Name(EE:FF)". This assumes the saved MAC has at least five
            // characters.
            if (bean != null && !TextUtils.isEmpty(bean.getmName()) && !TextUtils.isEmpty(bean.getmMac()))
                ble_state.setText(bean.getmName() + "(" + bean.getmMac().substring(bean.getmMac().length() - 5) + ")");
            else
                ble_state.setText("--");
            // A battery of 85 is shown as the electric label, a colon and "85%".
            ble_battery.setText(getString(R.string.device_electric_txt) + ":" + BleInfo.battery + "%");
        } else {
            ble_version.setText("");
            ble_state.setText(getString(R.string.unconnected));
            ble_battery.setText("");
        }
    }

    /**
     * Rewrites only the battery line from BleInfo.battery, without checking the connection. It
     * does nothing while the view is unbound or the activity is missing.
     */
    public void setBattery() {
        if (ble_battery != null && mActivity != null) {
            ble_battery.setText(getString(R.string.device_electric_txt) + ":" + BleInfo.battery + "%");
        }
    }

    /**
     * Rewrites only the version line from BleInfo.FRIMWARE_REVISION, with the same guards as
     * setBattery.
     */
    public void setFrimareRevision() {
        if (ble_version != null && mActivity != null) {
            ble_version.setText(getString(R.string.device_version_txt) + ":" + BleInfo.FRIMWARE_REVISION);
        }
    }


    /**
     * One handler serves every listed row, and each id in the annotation has a matching case. A
     * new row needs both an id here and a case below.
     */
    @OnClick({R.id.ble_state, R.id.rl_device_reset, R.id.rl_profile, R.id.rl_device_unit_set, R.id.rl_contacts_list,
            R.id.rl_device_alarm, R.id.rl_unband_device, R.id.rl_disturb_title, R.id.rl_device_other_set,
            R.id.rl_device_message, R.id.rl_about, R.id.rl_traget_step, R.id.rl_temp_auto, R.id.rl_device_switch_taishou,
            R.id.rl_device_find, R.id.rl_long_sit, R.id.rl_take_photo, R.id.rl_help_center_set, R.id.rl_heart_auto,
            R.id.rl_app_language,R.id.rl_woman_health})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_woman_health://女性健康
                womanHealthItemClick();
                break;
            case R.id.rl_app_language://APP语言
                showActivity(LanguageSettingActivity.class);
                break;
            case R.id.ble_state:
                ((HomeActivity) mActivity).clickConnect();
                break;
            case R.id.rl_help_center_set:
                showActivity(HelpCenterActivity.class);
                break;
            case R.id.rl_device_message://消息提醒
                showActivity(MessageRemindSetingActivity.class);
                break;
            case R.id.rl_about://关于我们
                showActivity(AboutUsActivity.class);
                break;
            case R.id.rl_device_alarm:
                showActivity(AlarmActivity.class);
                break;
            case R.id.rl_unband_device://解绑
                // The unbind steps run only from the confirm button; cancel just closes the
                // dialog.
                new ConfigDialogUtils(mActivity).builder()
                        .setTitle(R.string.tips_txt)
                        .setContent(R.string.confirm_remove_device_txt)
                        .setLeft(R.string.cancel_txt)
                        .setRight(R.string.confirm_txt)
                        .setRightBack(new ConfigDialogUtils.RightCallBack() {
                            @Override
                            public void rightBtn(int which) {
                                // Saved device data is cleared first. The bracelet is told to
                                // unbind only while a link exists; then the link is dropped, both
                                // managers forget the device, the home screen switches to its step
                                // page, and the connect screen opens.
                                SharePreferenceDevice.clearAll(mActivity);
                                if (mActivity.isConnectForNull()) {
                                    BasicSetInfo.getInstance().getGeneraDriver().unbandleDevice();
                                }
                                BleHelperManager.getInstance().disConnectDevice();
                                BleHelperManager.getInstance().unBindDevice();
                                BasicSetInfo.getInstance().unbandDevice();
                                ((HomeActivity) mActivity).selectStep();
                                showActivity(SelectConnectActivity.class);
                            }
                        }).show();
                break;
            case R.id.rl_temp_auto: //自动测量体温
                showActivity(TempRateTestActivity.class);
                break;
            case R.id.rl_contacts_list://联系人列表
                // Contacts open only while connected; otherwise the tap is ignored without
                // feedback.
                if (mActivity.isConnect())
                    showActivity(MySelectedContactsActivity.class);
                break;
            case R.id.rl_profile://用户信息
                showActivity(UserInfoActivity.class);
                break;
            case R.id.rl_device_switch_taishou://亮屏
                showActivity(BrightSceenActivity.class);
                break;
            case R.id.rl_device_find://查找手环
                if (mActivity.isConnect()) {
                    // The find command is sent only while connected.
                    BasicSetInfo.getInstance().getSettingDriver().findBracelet(true);
                }
                break;
            case R.id.rl_device_reset://恢复出厂设置
                // Factory reset asks for confirmation and sends the command only while connected.
                // No local saved data is cleared here.
                new ConfigDialogUtils(mActivity).builder()
                        .setTitle(R.string.tips_txt)
                        .setContent(R.string.confirm_reset_device_txt)
                        .setLeft(R.string.cancel_txt)
                        .setRight(R.string.confirm_txt)
                        .setRightBack(new ConfigDialogUtils.RightCallBack() {
                            @Override
                            public void rightBtn(int which) {
                                if (mActivity.isConnectForNull()) {
                                    BasicSetInfo.getInstance().getGeneraDriver().restoreFactory();
                                }
                            }
                        }).show();
                break;
            case R.id.rl_heart_auto://自动测量心率
                showActivity(HeartRateTestActivity.class);
                break;
            case R.id.rl_device_other_set://其他功能
                showActivity(OtherFunctionActivity.class);
                break;
            case R.id.rl_device_unit_set://单位设置
                showActivity(UnitSettingActivity.class);
                break;
            case R.id.rl_traget_step: //目标步数
                showActivity(StepTargetActivity.class);
                break;

            case R.id.rl_disturb_title:
                showActivity(DisturbSwitchActivity.class);
                break;
            case R.id.rl_long_sit:
                showActivity(SedentaryRemindSettingActivity.class);
                break;
            case R.id.rl_take_photo:
                // The camera is reached through a permission request. onGetAllPermission below is
                // where the camera screen opens.
                requestCameraPermission();
                break;
        }
    }

    /**
     * Marshals the step-target refresh onto the UI thread, since showData writes to a TextView.
     */
    @Override
    public void callUserUpdate() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showData();
            }
        });
    }

    /**
     * The status value is not read; any setting report just refreshes the step target on the UI
     * thread.
     */
    @Override
    public void settingInfo(int status) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showData();
            }
        });

    }

    /**
     * 权限获取摄像头
     */
    public void requestCameraPermission() {
        // Requests only the camera permission. The first-request and repeat-request dialogs share
        // the same explanatory message.
        RequestPermissionInfo info = new RequestPermissionInfo();
        info.setPermissionArr(new String[]{
                Manifest.permission.CAMERA,
        });

        info.setPermissionTitle(getResources().
                getString(R.string.permission_agin_title));
        info.setPermissionMessage(getString(R.string.take_photo_message));
        info.setPermissionCancelText(getString(android.R.string.cancel));
        info.setPermissionSureText(getString(android.R.string.ok));

        info.setAgainPermissionMessage(getString(R.string.take_photo_message));
        info.setAgainPermissionSureText(getString(android.R.string.ok));
        info.setAgainPermissionCancelText(getString(android.R.string.cancel));

        requestPermission(info);
    }

    /**
     * Opens the camera screen after the base class has handled the grant.
     */
    @Override
    public void onGetAllPermission() {
        super.onGetAllPermission();
        showActivity(CameraActivity.class);
    }

    /**
     * Ignores the reported state and re-reads it through initStatue. Unlike the other callbacks,
     * it updates views on the calling thread.
     */
    @Override
    public void onConnState(NpBleConnState state) {
        initStatue();
    }

    /**
     * The rev argument is not read; initStatue redraws the whole status block from
     * BleInfo.FRIMWARE_REVISION instead.
     */
    @Override
    public void frimareRevision(String rev) {
        //显示固件版本
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initStatue();
            }
        });
    }

    /**
     * The power argument is not read; initStatue takes the level from BleInfo.battery and redraws
     * name, version and battery together.
     */
    @Override
    public void battery(int power) {
        //显示电量
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initStatue();
            }
        });
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {
    }

    @Override
    public void callDeviceContro(DeviceContro deviceContro) {
    }

    @Override
    public void callSettingSuccess(SettingSuccess settingSuccess, boolean success) {
    }


    /**
     * Reads the shared BleInfo.functionBean rather than the argument, so row visibility reflects
     * whatever that field holds when the posted task runs.
     */
    @Override
    public void function(FunctionBean functionBean) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tempSet();

                contactSet();

                womanHealth();
            }
        });
    }

    /**
     * 女性健康功能项点击事件
     */
    private void womanHealthItemClick() {
        // Saved cycle data counts as complete only when both the last end date and a non-zero
        // cycle length exist. In that case the last date is rolled forward to today, the bracelet
        // is synced and the calendar opens. Otherwise the user is sent to enter the cycle settings
        // first.
        Intent intent;
        WomanParaBean bean = SharePreferenceWomanPara.read(getContext());
        if (bean != null && !TextUtils.isEmpty(bean.getLastEndData()) && bean.getCycleLength() != 0) {
            //更新日期
            WomanCycleUtils.updateLastDateByToday();
            //同步数据给手环
            WomanHealthBean womanHealthBean = WomanCycleUtils.getWomanHealthBean(bean);
            // The sync is sent without a connection check, unlike the find and reset commands.
            BasicSetInfo.getInstance().getSettingDriver().sysnWomanHealth(womanHealthBean);
            intent = new Intent(getActivity(), WomanHealthCalendarActivity.class);
        } else {
            intent = new Intent(getActivity(), WomanHealthCycleSettingActivity.class);
        }
        startActivity(intent);
    }

}
