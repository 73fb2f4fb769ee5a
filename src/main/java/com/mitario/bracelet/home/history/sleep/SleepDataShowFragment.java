/*
 * Fills one day's sleep page: a line chart of per-minute entries, a rate ring, total and per-stage
 * hours and minutes, a quality label and stage percentages. updateSleepData is the entry point. It
 * keeps the entity, then on the UI thread parses the entity's JSON details, loads or zeroes the
 * deep, light and awake minute counters, and derives every text from those shared counters. The
 * counters live in fields so that setSleepQuality and setSleepPrecent can read them after the
 * update sets them.
 */
package com.mitario.bracelet.home.history.sleep;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ys.module.log.LogUtils;
import com.selviro.yykjble.ble.health.sleep.SleepUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.databaseMoudle.sleep.DayMinuteSleepEntity;
import com.mitario.bracelet.databaseMoudle.sleep.DaySleepEntity;
import com.mitario.bracelet.view.ChatLinearViewSleep;
import com.mitario.bracelet.view.SleepRateView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 睡眠数据显示，总睡眠、深度睡眠、浅度睡眠、清醒时间
 */
public class SleepDataShowFragment extends BaseFragment {
    @BindView(R.id.end_sleep_time)
    TextView sleepEndTimeTv;//睡眠结束时间
    @BindView(R.id.start_sleep_time)
    TextView sleepStartTimeTv;
    @BindView(R.id.sleep_qk_txt)
    TextView sleepInfoTv;
    @BindView(R.id.total_sleep_dtime)
    TextView sleepTimeHourTv;//总睡眠-时
    @BindView(R.id.total_sleep_ttime)
    TextView sleepTimeMinuteTv;//总睡眠-分
    @BindView(R.id.deep_sleep_dtime)
    TextView sleepDeepHourTv;//深度睡眠-时
    @BindView(R.id.deep_sleep_ttime)
    TextView sleepDeepMinuteTv;//深度睡眠-分
    @BindView(R.id.somnolence_sleep_dtime)
    TextView sleepLightHourTv;//浅睡-时
    @BindView(R.id.somnolence_sleep_ttime)
    TextView sleepLIghtMinuteTv;//浅睡-分
    @BindView(R.id.sober_dtime)
    TextView sleepAwakeHourTv;//清醒-时
    @BindView(R.id.sober_ttime)
    TextView sleepAwakeMinuteTv;//清醒-分
    @BindView(R.id.deep_sleep_bfb)
    TextView deepPercentTv;//深睡占比
    @BindView(R.id.somnolence_sleep_bfb)
    TextView lightPercentTv;//浅睡占比
    @BindView(R.id.sosleep_bfb)
    TextView awakePercentTv;//清醒占比

    @BindView(R.id.clv_sleep)
    ChatLinearViewSleep clv_sleep;
    @BindView(R.id.srv_sleep)
    SleepRateView srv_sleep;

    /**
     * Minute counts shared by the update runnable, the quality and percent helpers and resetData;
     * totalTime is recomputed as the sum of the other three before either helper reads it.
     */
    int deepTime = 0;//深睡，浅睡，清醒和总时间
    int lightTime = 0;
    int awakeTime = 0;
    int totalTime = 0;
    /**
     * The last entity passed to updateSleepData, kept even when the views are not ready; click
     * reads its date.
     */
    DaySleepEntity sleepEntity;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sleep_data_show;
    }

    public static SleepDataShowFragment newInstance() {
        return new SleepDataShowFragment();
    }

    @Override
    protected void init() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.sleep_qk_txt)
    void click(View v) {
        switch (v.getId()) {
            case R.id.sleep_qk_txt:
                // The buffer is cleared before the null check, so a tap with no loaded day still
                // clears it.
                SleepUtils.clearBuffer();
                if (sleepEntity == null || TextUtils.isEmpty(sleepEntity.getDate())) {
                    return;
                }
                // Stores a fresh empty list under the shown day's date before handAllSleepData
                // runs.
                SleepUtils.stringListHashMap.put(sleepEntity.getDate(), new ArrayList<>());
                SleepUtils.handAllSleepData();
                break;
        }
    }


    public void updateSleepData(final DaySleepEntity sleepEntity) {
        this.sleepEntity = sleepEntity;
        // Returns early when the fragment is detached or its views are not bound yet; the entity
        // was already stored above, so click can still use it.
        if (getActivity() == null || clv_sleep == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sleepEntity != null) {
                    sleepStartTimeTv.setVisibility(View.VISIBLE);
                    sleepEndTimeTv.setVisibility(View.VISIBLE);

                    Type type = new TypeToken<List<DayMinuteSleepEntity>>() {
                    }.getType();
                    // Gson yields null for null or empty JSON, and that case falls to the else
                    // branch, which zeroes the counters.
                    List<DayMinuteSleepEntity> list = new Gson().fromJson(sleepEntity.getJsonDetails(), type);
                    // Fewer than eight minute entries count as too little data: the chart is
                    // hidden and the counters are reset even though the entity exists.
                    if (list != null && list.size() > 0 && list.size() >= 8) {
                        List<DayMinuteSleepEntity> copyList = new ArrayList<>();
                        copyList.addAll(list);
                        clv_sleep.initValue(copyList);
                        clv_sleep.setVisibility(View.VISIBLE);
                        deepTime = sleepEntity.getDeep();
                        lightTime = sleepEntity.getLight();
                        awakeTime = sleepEntity.getAwake();
                    } else {
                        LogUtils.e("debug===睡眠数据不足");
                        clv_sleep.setVisibility(View.GONE);
                        notSleepData();
                    }
                } else {
                    notSleepData();
                }
                //单位：分
                totalTime = deepTime + lightTime + awakeTime;
                //====分时展示数据-start
                setHourMinuteText(sleepTimeHourTv, sleepTimeMinuteTv, totalTime,34);
                // The total above is drawn at 34 dip and the stage values at 22 dip; for example,
                // awakeTime 45 shows as "00" hours and "45" minutes.
                setHourMinuteText(sleepDeepHourTv, sleepDeepMinuteTv, deepTime,22);
                setHourMinuteText(sleepLightHourTv, sleepLIghtMinuteTv, lightTime,22);
                setHourMinuteText(sleepAwakeHourTv, sleepAwakeMinuteTv, awakeTime,22);
                //====分时展示数据-end
                setSleepQuality();
                setSleepPrecent();
                // Inside the block, so the ring gets the counters just set, on the UI thread.
                srv_sleep.setValue(deepTime, lightTime, awakeTime);
            }
        });
    }

    /**
     * 设置分时显示如：06小时45分
     *
     * @param hourTv
     * @param minuteTv
     * @param totalMinute
     */
    private void setHourMinuteText(TextView hourTv, TextView minuteTv, int totalMinute,int size) {
        // Splits one minute count across two views, with whole hours in hourTv and the remainder
        // in minuteTv; for example, 405 gives "06" and "45".
        setHourText(hourTv, totalMinute,size);
        setMinuteText(minuteTv, totalMinute,size);
    }

    private void setHourText(TextView tv, int totalMinute,int size) {
        String hourStr = getContext().getResources().getString(R.string.hours_txt);
        // %02d pads to two digits, so 405 minutes gives 405 / 60 = 6, printed "06"; the spans
        // below cover exactly those first two characters.
        String hourVal = String.format("%02d", totalMinute / 60);

        final Spannable hourSpan = new SpannableString(hourVal + hourStr);
        // The true flag makes size a dip value, and the size, black colour and bold style only the
        // digits, not the unit string after them.
        hourSpan.setSpan(new AbsoluteSizeSpan(size, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hourSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        hourSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (tv != null) {
            tv.setText(hourSpan);
        }
    }

    private void setMinuteText(TextView tv, int totalMinute,int size) {
        String minuteStr = getContext().getResources().getString(R.string.minute_txt);
        // This is the remainder after whole hours, so 405 % 60 = 45 gives "45".
        String minuteVal = String.format("%02d", totalMinute % 60);

        final Spannable minuteSpan = new SpannableString(minuteVal + minuteStr);
        minuteSpan.setSpan(new AbsoluteSizeSpan(size, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        minuteSpan.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        minuteSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (tv != null) {
            tv.setText(minuteSpan);
        }
    }

    /**
     * Zeroes all four counters; it is reached through notSleepData when there is no entity or too
     * little detail.
     */
    private void resetData() {
        deepTime = 0;//深睡，浅睡，清醒和总时间
        lightTime = 0;
        awakeTime = 0;
        totalTime = 0;
    }

    /**
     * 设置睡眠质量
     */
    private void setSleepQuality() {
        // A zero total (no data, or reset counters) shows the none string and skips the quality
        // prefix.
        if (totalTime <= 0) {
            sleepInfoTv.setText(R.string.none);
            return;
        }
        final String qualityWord = getResources().getString(R.string.history_sleep_quality);
        // Over 480 minutes the label depends on deep sleep: above 120 gives good_txt, above 60
        // gives excellent_txt, and anything else gives commonly_txt, so total 500 with deep 90
        // gives excellent_txt. From 420 to 480 gives excellent_txt, and anything lower gives
        // commonly_txt.
        if (totalTime > 480) {
            if (deepTime > 120) {
                sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.good_txt));
            } else if (deepTime > 60) {
                sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.excellent_txt));
            } else {
                sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.commonly_txt));
            }
        } else if (totalTime >= 420) {
            sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.excellent_txt));
        } else if (totalTime >= 240) {
            sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.commonly_txt));
        } else {
            sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.commonly_txt));
        }
    }

    /**
     * 设置比例
     */
    private void setSleepPrecent() {
        // Each share is the stage's minutes divided by one percent of the total, so deep 90 of 450
        // gives 90 / 4.5 = 20, shown as 20%. With a zero total the float division gives NaN, which
        // Math.round turns into 0, so each share shows 0%. The three are rounded separately and
        // may not add up to 100.
        deepPercentTv.setText(getString(R.string.deep_sleep_txt) + " " + Math.round(deepTime / (totalTime * 0.01f)) + "%");
        lightPercentTv.setText(getString(R.string.somnolence_sleep_txt) + " " + Math.round(lightTime / (totalTime * 0.01f)) + "%");
        awakePercentTv.setText(getString(R.string.sober_txt) + " " + Math.round(awakeTime / (totalTime * 0.01f)) + "%");
    }

    private void notSleepData() {
        // INVISIBLE hides the start and end time views but keeps their space in the layout.
        sleepStartTimeTv.setVisibility(View.INVISIBLE);
        sleepEndTimeTv.setVisibility(View.INVISIBLE);
        resetData();
    }
}
