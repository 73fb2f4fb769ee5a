/*
 * Edits the bracelet's alarms in eight fixed slots indexed by serial id, and writes the
 * switched-on ones back when the screen closes. init registers for bracelet callbacks and fills
 * the slots from the cached list. When connected, it also asks the bracelet for its alarms, and
 * the reply or a settings reset refills the slots through load. The arrays alarms and on are
 * shared by the row listeners, the dialogs and onDestroy, and show rebuilds every row from them
 * after each edit. Only onDestroy dates the enabled alarms, stores them in the cache and sends
 * them.
 */
package com.mitario.bracelet.function.setting;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfo;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.ble.utils.DateShowUtils;
import com.mitario.bracelet.ble.utils.ReportUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The bracelet's alarms, one row per serial id the protocol can carry. A row is switched on when
 * the bracelet holds that alarm; the alarms switched on are sent with settingAlarmClock on close.
 * Tapping the time or the repeat text edits it.
 */
public class AlarmActivity extends BaseActivity implements BleInfoCallback {

    /**
     * The serial id has three bits, so ids 0 to 7.
     */
    private static final int SLOTS = 8;
    /**
     * After load, slot i holds a bean whose serial id is i. The time and repeat dialogs edit these
     * beans in place.
     */
    private final AlarmClockBean[] alarms = new AlarmClockBean[SLOTS];
    /**
     * The switch state is kept apart from the bean, so an alarm switched off keeps its edited time
     * and days but is left out of the list sent on close.
     */
    private final boolean[] on = new boolean[SLOTS];
    private LinearLayout ll_alarms;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_alarm;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle(R.string.alarm_txt);
        ll_alarms = findViewById(R.id.ll_alarms);
        BleInfoHelper.addCallBack(this);
        load(BleInfo.alarmClockBeanList);
        // The loading dialog appears only when the request goes out; callAlarmclock cancels it
        // when the list arrives.
        if (isConnectForNull()) {
            dialog.show("");
            BasicSetInfo.getInstance().getGeneraDriver().requsetAlarmClockInfo();
        }
    }

    /**
     * Listed alarms fill their slot and are on; the other slots are off at 08:00 every day.
     */
    private void load(List<AlarmClockBean> list) {
        for (int i = 0; i < SLOTS; i++) {
            alarms[i] = new AlarmClockBean();
            alarms[i].setSerialId(i);
            alarms[i].setHour(8);
            // 0x7f is binary 1111111, bits 0 to 6 set, so a default slot repeats on all seven
            // days.
            alarms[i].setReport(0x7f);
            on[i] = false;
        }
        // A listed id outside 0 to 7 is dropped. If two beans share an id, the later one stays in
        // the slot.
        for (AlarmClockBean bean : list) {
            if (bean.getSerialId() >= 0 && bean.getSerialId() < SLOTS) {
                alarms[bean.getSerialId()] = bean;
                on[bean.getSerialId()] = true;
            }
        }
        show();
    }

    private void show() {
        // Rows are rebuilt from scratch, so every edit calls show to refresh both the texts and
        // the listeners.
        ll_alarms.removeAllViews();
        for (int i = 0; i < SLOTS; i++) {
            // The switch listener needs an effectively final copy of i, and it reads on[index]
            // only when the switch is clicked.
            final int index = i;
            AlarmClockBean bean = alarms[i];
            View item = getLayoutInflater().inflate(R.layout.item_alarm, ll_alarms, false);
            TextView tv_time = item.findViewById(R.id.tv_alarm_time);
            tv_time.setText(DateShowUtils.showTime(this, bean.getHour(), bean.getMinute()));
            // The picker writes the slot's bean directly, opens in 24-hour mode and starts at the
            // bean's current time.
            tv_time.setOnClickListener(v -> new TimePickerDialog(this, (picker, hour, minute) -> {
                bean.setHour(hour);
                bean.setMinute(minute);
                show();
            }, bean.getHour(), bean.getMinute(), true).show());
            TextView tv_repeat = item.findViewById(R.id.tv_alarm_repeat);
            // Bit 0 is Monday through bit 6 Sunday; no bit means once.
            tv_repeat.setText(ReportUtils.getReport(this, bean.getReport()));
            tv_repeat.setOnClickListener(v -> chooseDays(bean));
            CheckBox cb_switch = item.findViewById(R.id.cb_alarm_switch);
            // The box is checked before its listener is attached, so filling a row does not write
            // back into on.
            cb_switch.setChecked(on[i]);
            cb_switch.setOnCheckedChangeListener((buttonView, isChecked) -> on[index] = isChecked);
            ll_alarms.addView(item);
        }
    }

    private void chooseDays(AlarmClockBean bean) {
        String[] days = {getString(R.string.mon_txt), getString(R.string.tue_txt), getString(R.string.wed_txt),
                getString(R.string.thu_txt), getString(R.string.fri_txt), getString(R.string.sat_txt), getString(R.string.sun_txt)};
        // checked is both the dialog's initial state and its working copy. Cancel discards it,
        // since only OK copies it into the bean. For example, report 0x05 has bits 0 and 2 set, so
        // Monday and Wednesday start checked.
        boolean[] checked = new boolean[7];
        for (int k = 0; k < 7; k++) {
            checked[k] = (bean.getReport() & (1 << k)) != 0;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.repeat_txt)
                .setMultiChoiceItems(days, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // OK rebuilds the mask from all seven boxes: Tuesday and Sunday checked give
                    // 1<<1 | 1<<6 = 0x42.
                    int report = 0;
                    for (int k = 0; k < 7; k++) {
                        report |= checked[k] ? 1 << k : 0;
                    }
                    bean.setReport(report);
                    show();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleInfoHelper.removeCallBack(this);
        // Only switched-on slots are listed, so a slot turned off is dropped from both the cache
        // and what is sent.
        List<AlarmClockBean> list = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        for (int i = 0; i < SLOTS; i++) {
            if (on[i]) {
                // The date is the alarm's next time, which is the day a one-off alarm rings.
                Calendar next = (Calendar) now.clone();
                next.set(Calendar.HOUR_OF_DAY, alarms[i].getHour());
                next.set(Calendar.MINUTE, alarms[i].getMinute());
                next.set(Calendar.SECOND, 0);
                // Seconds are zeroed, so an alarm at the current minute is not after now and moves
                // to tomorrow. At 14:30:20, alarms at 08:00 and 14:30 get tomorrow's date, while
                // 15:00 keeps today's. Adding a day rolls over the month and year when needed.
                if (!next.after(now)) {
                    next.add(Calendar.DAY_OF_MONTH, 1);
                }
                alarms[i].setYear(next.get(Calendar.YEAR));
                // Calendar months start at 0, so one is added to give 1 to 12.
                alarms[i].setMonth(next.get(Calendar.MONTH) + 1);
                alarms[i].setDay(next.get(Calendar.DAY_OF_MONTH));
                list.add(alarms[i]);
            }
        }
        // Kept in the cache; sent only if the bracelet is connected now.
        BleInfo.alarmClockBeanList = list;
        if (isConnect()) {
            BasicSetInfo.getInstance().getSettingDriver().settingAlarmClock(list);
        }
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {
        // load rebuilds views, so the reply is handled on the UI thread.
        runOnUiThread(() -> {
            dialog.cancel();
            load(list);
        });
    }

    @Override
    public void settingInfo(int type) {
        // 0 follows a reset of the cached settings.
        if (type == 0x00) {
            runOnUiThread(() -> load(BleInfo.alarmClockBeanList));
        }
    }

    /**
     * The remaining callbacks have no effect on this screen.
     */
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
