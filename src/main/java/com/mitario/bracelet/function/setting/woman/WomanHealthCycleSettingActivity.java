/*
 * Edits the cycle parameters into a WomanParaBean: period length, cycle length, last period date,
 * and the device reminder flag, day and hour. On confirm it checks them, saves them and sends them
 * to the device. init loads stored values into the labels, builds the fixed option lists and wires
 * the reminder checkbox. List dialogs report back through handler with a message whose what is one
 * of the type_ constants and whose obj is the chosen index. Until btn_sure is pressed, changes
 * exist only in the in-memory bean.
 */
package com.mitario.bracelet.function.setting.woman;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.select.OnPickerTimeClickListener;
import com.ys.module.select.UnLimitDatePickerDetails;
import com.ys.module.toast.ToastTool;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.WomanHealthBean;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.sharedpreferences.SharePreferenceWomanPara;
import com.mitario.bracelet.sharedpreferences.bean.WomanParaBean;
import com.mitario.bracelet.utils.ChooserUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WomanHealthCycleSettingActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.tv_period_day)
    TextView tv_period_day;
    @BindView(R.id.tv_cycle_day)
    TextView tv_cycle_day;
    @BindView(R.id.tv_last_date)
    TextView tv_last_date;
    @BindView(R.id.cb_remind)
    CheckBox cb_remind;

    @BindView(R.id.rl_item_remind_time)
    View rl_item_remind_time;

    @BindView(R.id.rl_item_start_remind)
    View rl_item_start_remind;

    @BindView(R.id.tv_remind_day)
    TextView tv_remind_day;

    @BindView(R.id.tv_remind_time)
    TextView tv_remind_time;

    /**
     * Passed to ChooserUtils as the message what, so handler knows which list an index belongs to.
     */
    private final int type_period_length = 0;
    private final int type_cycle_length = 1;
    private final int type_remind_day = 2;
    private final int type_remind_time = 3;

    private List<String> period_lengthList = new ArrayList<>();
    private List<String> cycle_List = new ArrayList<>();
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();
    private List<String> dayList = new ArrayList<>();
    private List<String> remindDay = new ArrayList<>();
    private List<String> remindTime = new ArrayList<>();

    /**
     * Text of the current choice for each list, passed to the dialog as its preselection; an empty
     * value means nothing has been chosen yet.
     */
    private String strPeriodCount = "";
    private String strCycleCount = "";
    private String strRemindDay = "";
    private String strRemindTime = "";
    private WomanParaBean womanParaBean;
    private String lastDate = "";
    private Calendar lastDateCalendar = Calendar.getInstance();
    private String textUnitDay = "";
    private String move_up = "";
    /**
     * True when opened from the calendar's title bar; then confirming only closes this screen.
     */
    boolean isSet;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cycle_setting;
    }

    @Override
    protected void init() {

        isSet = getIntent().getBooleanExtra("isSet", false);
        tb_title.setTitle(R.string.cycle_setting);

        textUnitDay = getResources().getString(R.string.unit_day);
        move_up = getResources().getString(R.string.move_up);
        womanParaBean = SharePreferenceWomanPara.read(this);
        if (womanParaBean != null) {
            // A value of 0 means unset for the period length, cycle length and remind day.
            if (womanParaBean.getMenstrualPeriodLength() != 0) {
                strPeriodCount = "" + womanParaBean.getMenstrualPeriodLength();
                tv_period_day.setText(strPeriodCount + textUnitDay);
            }
            if (womanParaBean.getCycleLength() != 0) {
                strCycleCount = "" + womanParaBean.getCycleLength();
                tv_cycle_day.setText(strCycleCount + textUnitDay);
            }
            if (womanParaBean.getRemindDay() != 0) {
                strRemindDay = "" + womanParaBean.getRemindDay();
                tv_remind_day.setText(move_up + strRemindDay + textUnitDay);
            }

            // The remind hour uses -1 for unset, because 0 is a valid hour; for example, 7 is
            // shown as "07:00".
            if (womanParaBean.getRemindHour() != -1) {
                strRemindTime = String.format("%02d:00", womanParaBean.getRemindHour());
                tv_remind_time.setText(strRemindTime);
            }


            if (!TextUtils.isEmpty(womanParaBean.getLastEndData())) {
                lastDate = womanParaBean.getLastEndData();
                tv_last_date.setText(womanParaBean.getLastEndData());
            }
            cb_remind.setChecked(womanParaBean.isRemindByDevice());


        } else {
            womanParaBean = new WomanParaBean();
        }

        // The reminder rows show only while device reminders are on, and the checkbox listener
        // keeps them in step.
        if (womanParaBean.isRemindByDevice()) {
            rl_item_start_remind.setVisibility(View.VISIBLE);
            rl_item_remind_time.setVisibility(View.VISIBLE);
        } else {
            rl_item_start_remind.setVisibility(View.GONE);
            rl_item_remind_time.setVisibility(View.GONE);
        }

        //初始化生理期长度
        period_lengthList.clear();
        // The choices are 3–7 period days, 26–35 cycle days, 1–3 days ahead, and hours 0–23.
        for (int i = 3; i <= 7; i++) {
            period_lengthList.add(i + "");
        }

        cycle_List.clear();
        for (int i = 26; i <= 35; i++) {
            cycle_List.add(i + "");
        }
        remindDay.clear();
        for (int i = 1; i <= 3; i++) {
            remindDay.add(i + "");
        }
        remindTime.clear();

        // The index equals the hour, which handler relies on when it stores the position as the
        // hour.
        for (int i = 0; i <= 23; i++) {
            remindTime.add(String.format("%02d:00", i));
        }

        cb_remind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

                // Only the bean changes here; nothing is saved or sent until confirm.
                womanParaBean.setRemindByDevice(isChecked);
                if (isChecked) {
                    rl_item_start_remind.setVisibility(View.VISIBLE);
                    rl_item_remind_time.setVisibility(View.VISIBLE);
                } else {
                    rl_item_start_remind.setVisibility(View.GONE);
                    rl_item_remind_time.setVisibility(View.GONE);

                }
            }
        });


    }

    @OnClick({R.id.rl_item_period_length, R.id.rl_period_cycle_length, R.id.rl_last_period_date, R.id.rl_item_start_remind, R.id.rl_item_device_remind, R.id.rl_item_remind_time, R.id.btn_sure})
    void click(View view) {

        switch (view.getId()) {
            case R.id.btn_sure:

                // The last period date and the cycle length are required, but the period length is
                // not checked.
                if (TextUtils.isEmpty(womanParaBean.getLastEndData()) || womanParaBean.getCycleLength() == 0) {
                    ToastTool.showNormalLong(this, R.string.pls_set_woman_para);
                    return;
                }

                // When device reminders are on, both a remind day and a remind hour must be set
                // before saving.
                if (womanParaBean.isRemindByDevice()) {
                    if (womanParaBean.getRemindDay() == 0 || womanParaBean.getRemindHour() == -1) {
                        ToastTool.showNormalLong(this, R.string.pls_set_start_and_remind_time);
                        return;
                    }
                }

                // The bean is saved first, then converted and sent to the device driver, so
                // storage and the device get the same values.
                SharePreferenceWomanPara.save(this, womanParaBean);
                WomanHealthBean womanHealthBean = WomanCycleUtils.getWomanHealthBean(womanParaBean);
                BasicSetInfo.getInstance().getSettingDriver().sysnWomanHealth(womanHealthBean);
                //设置完成
                if (isSet) {
                    finish();
                } else {
                    showActivity(WomanHealthCalendarActivity.class);
                    finish();
                }

                break;
            case R.id.rl_item_period_length:

                ChooserUtils.showSingleDialog(WomanHealthCycleSettingActivity.this, getString(R.string.period_length), type_period_length, handler, strPeriodCount, period_lengthList);
                break;
            case R.id.rl_period_cycle_length:
                ChooserUtils.showSingleDialog(WomanHealthCycleSettingActivity.this, getString(R.string.period_cycle_length), type_cycle_length, handler, strCycleCount, cycle_List);

                break;
            case R.id.rl_item_start_remind:
                // The reminder pickers stay closed while isConnect returns false.
                if (!isConnect()) {
                    return;
                }
                ChooserUtils.showSingleDialog(WomanHealthCycleSettingActivity.this, getString(R.string.start_reminder), type_remind_day, handler, strRemindDay, remindDay);
                break;
            case R.id.rl_item_remind_time:
                if (!isConnect()) {
                    return;
                }
                ChooserUtils.showSingleDialog(WomanHealthCycleSettingActivity.this, getString(R.string.reminder_time), type_remind_time, handler, strRemindTime, remindTime);
                break;
            case R.id.rl_last_period_date:
                // With no last date, the picker opens on today, reduced to the day by the pattern
                // round trip.
                if (TextUtils.isEmpty(lastDate)) {
                    lastDateCalendar.setTime(DateTimeUtils.parserFromStr("yyyy-MM-dd", DateTimeUtils.formatDate("yyyy-MM-dd", new Date())));
                } else {
                    lastDateCalendar.setTime(DateTimeUtils.parserFromStr("yyyy-MM-dd", lastDate));
                }
                UnLimitDatePickerDetails unLimitDatePickerDetails = new UnLimitDatePickerDetails(WomanHealthCycleSettingActivity.this, new OnPickerTimeClickListener() {
                    @Override
                    public void onSelect(Date date, View v) {

                        // Unlike the calendar screen, a pick here only updates the label and bean
                        // and waits for confirm to save.
                        lastDateCalendar.setTime(date);
                        lastDate = DateTimeUtils.formatDate("yyyy-MM-dd", date);
                        tv_last_date.setText(lastDate);
                        womanParaBean.setLastEndData(lastDate);
                    }
                }, lastDateCalendar, getString(R.string.last_period_data));
                unLimitDatePickerDetails.show();
                break;


        }

    }


    /**
     * Receives dialog results; msg.what selects the list, and the index is read back from that
     * same list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // obj holds a boxed index into the list the dialog was opened with, so it stays within
            // that list's range.
            int position = (int) msg.obj;

            switch (msg.what) {
                case type_period_length:
                    strPeriodCount = period_lengthList.get(position);
                    tv_period_day.setText(strPeriodCount + textUnitDay);
                    womanParaBean.setMenstrualPeriodLength(Integer.valueOf(strPeriodCount));
                    break;
                case type_cycle_length:
                    strCycleCount = cycle_List.get(position);
                    tv_cycle_day.setText(strCycleCount + textUnitDay);
                    womanParaBean.setCycleLength(Integer.valueOf(strCycleCount));
                    break;
                case type_remind_day:
                    strRemindDay = remindDay.get(position);
                    tv_remind_day.setText(move_up + strRemindDay + textUnitDay);
                    womanParaBean.setRemindDay(Integer.valueOf(strRemindDay));
                    break;
                case type_remind_time:
                    strRemindTime = remindTime.get(position);
                    tv_remind_time.setText(strRemindTime);
                    // Stores the index itself as the hour; for example, index 9 is "09:00" and
                    // hour 9.
                    womanParaBean.setRemindHour(position);
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // The reminder checkbox can be toggled only while connected, and this is checked again on
        // every resume.
        if (isConnect()) {
            cb_remind.setEnabled(true);

        } else {
            cb_remind.setEnabled(false);
        }
    }
}
