/*
 * Shows a month calendar with cycle marks and lets the user change the last period date. init sets
 * up the title bar and the month and day listeners, then paints marks for the current month, shows
 * the stored last date and describes today. onResume rereads the stored parameters and repaints,
 * so edits made in the settings screen opened from the title bar appear on return. Every repaint
 * asks WomanCycleUtils for the marks of the month in mYear/mMonth, built from the shared
 * womanParaBean. Picking a new last date saves it, sends a bean built from the parameters to the
 * device driver, and refreshes the marks and the day description.
 */
package com.mitario.bracelet.function.setting.woman;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.haibin.calendarview.CalendarView;
import com.ys.module.select.OnPickerTimeClickListener;
import com.ys.module.select.UnLimitDatePickerDetails;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.WomanHealthBean;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.sharedpreferences.SharePreferenceWomanPara;
import com.mitario.bracelet.sharedpreferences.bean.WomanParaBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class WomanHealthCalendarActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    @BindView(R.id.current_month_tv)
    TextView current_month_tv;
    @BindView(R.id.tv_last_date)
    TextView tv_last_date;
    @BindView(R.id.current_day_tv)
    TextView current_day_tv;
    @BindView(R.id.current_mark_tv)
    TextView current_mark_tv;

    /**
     * Read from preferences in init and onResume; updateLastDate replaces a null read with a new
     * empty bean so later setters have an object.
     */
    private WomanParaBean womanParaBean;
    /**
     * Text in yyyy-MM-dd form; empty until a stored or picked date exists, and while empty the
     * picker opens on today.
     */
    private String lastDate;

    /**
     * Reused to seed the date picker with the date it should open on.
     */
    private Calendar lastDateCalendar = Calendar.getInstance();

    /**
     * The month on screen, kept by the month-change listener so updateCalendar repaints the month
     * being viewed rather than the current month.
     */
    private int mYear;
    private int mMonth;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_calender;
    }

    @Override
    protected void init() {

        tb_title.setTitle(R.string.woman_health);
        tb_title.setRightImage(R.mipmap.ico_woman_setting);
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                Intent intent = new Intent(WomanHealthCalendarActivity.this, WomanHealthCycleSettingActivity.class);
                intent.putExtra("isSet", true);
                startActivity(intent);
            }
        });
        womanParaBean = SharePreferenceWomanPara.read(this);

        mYear = calendarView.getCurYear();
        mMonth = calendarView.getCurMonth();

        current_month_tv.setText(String.format("%d-%02d", calendarView.getCurYear(), calendarView.getCurMonth()));
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // runOnUiThread runs the update at once when already on the UI thread and posts it
                // otherwise, so the views are only touched there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        current_month_tv.setText(String.format("%d-%02d", year, month));
                        mYear = year;
                        mMonth = month;
                        markDate(mYear, mMonth);
                    }
                });
            }
        });

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Only user taps update the description; selections made by the calendar itself
                // are ignored.
                if (isClick) {
                    // Rebuilds the tapped cell as zero-padded yyyy-MM-dd text and parses it,
                    // because the library's Calendar is not a java.util.Date.
                    Date selectDate = DateTimeUtils.parserFromStr("yyyy-MM-dd", String.format("%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay()));
                    updateSelectMark(selectDate);
                }
            }
        });
        // Marks are painted first, then the stored last date is loaded, then today is described.
        updateCalendar();
        updateLastDate();
        updateSelectMark(new Date());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Rereads storage because the settings activity may have saved new parameters while this
        // screen was paused.
        womanParaBean = SharePreferenceWomanPara.read(this);
        updateCalendar();
        updateLastDate();
    }

    private void updateCalendar() {
        markDate(mYear, mMonth);
    }

    /**
     * The returned map replaces the calendar's marked dates.
     */
    private void markDate(int year, int month) {
        Map<String, com.haibin.calendarview.Calendar> markDates = WomanCycleUtils.getMarkDates(year, month, womanParaBean);
        calendarView.setSchemeDate(markDates);
    }

    @OnClick({R.id.left_month_btn, R.id.right_month_btn, R.id.rl_last_period_date})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_month_btn:
                calendarView.scrollToPre();
                break;
            case R.id.right_month_btn:
                calendarView.scrollToNext();
                break;
            case R.id.rl_last_period_date:
                // With no last date, today is formatted and parsed through a pattern without time
                // fields, which keeps only the day.
                if (TextUtils.isEmpty(lastDate)) {
                    lastDateCalendar.setTime(DateTimeUtils.parserFromStr("yyyy-MM-dd", DateTimeUtils.formatDate("yyyy-MM-dd", new Date())));
                } else {
                    lastDateCalendar.setTime(DateTimeUtils.parserFromStr("yyyy-MM-dd", lastDate));
                }
                UnLimitDatePickerDetails unLimitDatePickerDetails = new UnLimitDatePickerDetails(WomanHealthCalendarActivity.this, new OnPickerTimeClickListener() {
                    @Override
                    public void onSelect(Date date, View v) {

                        lastDateCalendar.setTime(date);
                        lastDate = DateTimeUtils.formatDate("yyyy-MM-dd", date);
                        tv_last_date.setText(lastDate);
                        // Updates the bean, saves it, and sends it to the device before
                        // repainting, so the marks reflect the new date.
                        womanParaBean.setLastEndData(lastDate);
                        SharePreferenceWomanPara.save(WomanHealthCalendarActivity.this, womanParaBean);
                        WomanHealthBean womanHealthBean = WomanCycleUtils.getWomanHealthBean(womanParaBean);
                        BasicSetInfo.getInstance().getSettingDriver().sysnWomanHealth(womanHealthBean);
                        updateCalendar();
                        // Describes the calendar's current date again, not the date that was
                        // picked, because the marks around it may have changed.
                        Date selectDate = DateTimeUtils.parserFromStr("yyyy-MM-dd", String.format("%d-%02d-%02d", calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay()));
                        updateSelectMark(selectDate);
                    }
                }, lastDateCalendar, getString(R.string.last_period_data));
                unLimitDatePickerDetails.show();
                break;

        }
    }


    private void updateLastDate() {

        // Only a non-empty stored date overwrites lastDate and the label; otherwise the previous
        // text stays.
        if (womanParaBean != null) {
            if (!TextUtils.isEmpty(womanParaBean.getLastEndData())) {
                lastDate = womanParaBean.getLastEndData();
                tv_last_date.setText(womanParaBean.getLastEndData());
            }

        } else {
            womanParaBean = new WomanParaBean();
        }
    }

    private void updateSelectMark(Date date) {

        Locale locale = getResources().getConfiguration().locale;
        // The EEEE pattern adds the full weekday name in the device locale after the date.
        current_day_tv.setText(new SimpleDateFormat("yyyy-MM-dd EEEE", locale).format(date));
        // The mark text comes from WomanCycleUtils for the given date; this method does not pass
        // it the in-memory bean.
        String markTxt = WomanCycleUtils.getSelectDateMark(WomanHealthCalendarActivity.this, date);
        current_mark_tv.setText(markTxt);
    }
}
