/*
 * Shows the current user's sleep record for today. It displays total, deep, light and awake time
 * as hours and minutes, their percentages, a quality phrase, a ratio view and a chart. init sets
 * up the title and status bar and registers the fragment as a DataSyncHelper listener. It then
 * runs queryLocalSleepData, which reads the record from SleepServiceImpl, parses its JSON detail
 * list with Gson and fills four shared minute counters. Every text, the quality phrase and the
 * ratio view are derived from those counters. A TYPE_SLEEP sync callback reruns the same query on
 * the UI thread, and onDestroy removes the listener.
 */
package com.mitario.bracelet.home.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;
import com.ys.module.utils.StatusBarUtil;
import com.selviro.yykjble.utils.FileWriteUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.databaseMoudle.sleep.DayMinuteSleepEntity;
import com.mitario.bracelet.databaseMoudle.sleep.DaySleepEntity;
import com.mitario.bracelet.databaseMoudle.sleep.SleepServiceImpl;
import com.mitario.bracelet.home.history.sleep.SleepHistoryActivity;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.utils.UserUtils;
import com.mitario.bracelet.view.ChatLinearViewSleep;
import com.mitario.bracelet.view.SleepRateView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import npLog.nopointer.core.NpLog;

/**
 * 当天睡眠数据的展示界面
 */
public class SleepFragment extends BaseFragment implements DataSyncHelper.DataSyncListener {
    @BindView(R.id.srv_sleep)
    SleepRateView srv_sleep; //睡眠比例显示
    @BindView(R.id.sleep_qk_txt)
    TextView sleepInfoTv; //睡眠情况
    @BindView(R.id.start_sleep_time)
    TextView sleepStartTimeTv; //睡眠开始
    @BindView(R.id.end_sleep_time)
    TextView sleepEndTimeTv;  //睡眠结束
    @BindView(R.id.total_sleep_dtime)
    TextView sleepTimeHourTv; //睡眠时间总
    @BindView(R.id.total_sleep_ttime)
    TextView sleepTimeMinuteTv; //睡眠时间总
    @BindView(R.id.deep_sleep_bfb)
    TextView deepPercentTv; //深睡眠所占的百分比
    @BindView(R.id.somnolence_sleep_bfb)
    TextView lightPercentTv; //浅睡眠所占的百分比
    @BindView(R.id.sosleep_bfb)
    TextView awakePercentTv; //清醒所占的百分比
    @BindView(R.id.deep_sleep_dtime)
    TextView sleepDeepHourTv; //深睡小时
    @BindView(R.id.deep_sleep_ttime)
    TextView sleepDeepMinuteTv; //深睡分钟
    @BindView(R.id.somnolence_sleep_dtime)
    TextView sleepLightHourTv; //浅睡小时
    @BindView(R.id.somnolence_sleep_ttime)
    TextView sleepLIghtMinuteTv; //浅睡分钟
    @BindView(R.id.sober_dtime)
    TextView sleepAwakeHourTv; //醒来小时
    @BindView(R.id.sober_ttime)
    TextView sleepAwakeMinuteTv; //醒来分钟
    @BindView(R.id.view_status_bar)
    View view_status_bar;
    @BindView(R.id.tb_title)
    TitleBar titleBar;
    @BindView(R.id.clv_sleep)
    ChatLinearViewSleep clv_sleep; //睡眠直方图显示
    /**
     * Shared counts: queryLocalSleepData sets deep, light and awake from the record, or leaves
     * them zeroed through resetData, and totalTime is their sum. setSleepQuality, setSleepPrecent
     * and srv_sleep read them afterwards. They are minutes, since every reader divides by or
     * compares against multiples of 60.
     */
    int deepTime = 0; //深度
    int lightTime = 0;//浅睡
    int awakeTime = 0;//醒来
    int totalTime = 0;//总睡眠的时间

    /**
     * Layout for this screen. It must contain every id that SleepFragment_ViewBinding looks up,
     * because those lookups are required and throw when one is absent.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_find;
    }

    /**
     * initTitle runs first, so the sync listener is registered before the first local query.
     */
    @Override
    protected void init() {
        initTitle();
        queryLocalSleepData();

    }

    //初始化标题栏和状态栏
    private void initTitle() {
        // The bar is hidden, but its title, menu icon, background and callback are still set, so
        // they are in place if the bar is shown.
        titleBar.gone(); //隐藏标题栏
        titleBar.setTitle(DateUtils.getDate()); //日期
        titleBar.setRightImage(R.mipmap.right_menus); //菜单按钮
        titleBar.setTitleBg(R.color.sleep_background); //标题背景

        // Tapping the right-hand menu icon opens SleepHistoryActivity.
        titleBar.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                showActivity(SleepHistoryActivity.class);
            }
        });

        //设置界面布局的状态栏信息的颜色----------------------------------
        ViewGroup.LayoutParams layoutParams = view_status_bar.getLayoutParams();
        // The placeholder view is resized to the status bar height and given the title background
        // colour, so the top strip matches the title area.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity); //设置状态栏的高度
        view_status_bar.setBackgroundColor(getResources().getColor(R.color.sleep_background));
        view_status_bar.setLayoutParams(layoutParams); //重新赋值
        //----------------------------------------------------------------

        //注册数据同步监听
        DataSyncHelper.getInstance().registerListener(this);

    }


    //本地睡眠数据
    private void queryLocalSleepData() {

        // Looks up today's record for the logged-in user. A null result takes the outer else
        // branch, which hides the chart and zeroes every counter.
        DaySleepEntity  sleepPojo = SleepServiceImpl.getInstance().findToday(UserUtils.getUserId());
        if (sleepPojo != null) {
            // The record's JSON form is passed to FileWriteUtils.initWrite under the "sleep" tag
            // before anything is displayed.
            FileWriteUtils.initWrite("当天的睡眠数据为::" + new Gson().toJson(sleepPojo), "sleep");
            sleepStartTimeTv.setVisibility(View.VISIBLE);
            sleepEndTimeTv.setVisibility(View.VISIBLE);

            // TypeToken keeps the List<DayMinuteSleepEntity> element type so Gson builds typed
            // items. Gson returns null for a null JSON string, and the next check treats that as
            // no data.
            Type type = new TypeToken<List<DayMinuteSleepEntity>>() {
            }.getType();
            List<DayMinuteSleepEntity> details = new Gson().fromJson(sleepPojo.getJsonDetails(), type);

            // At least eight detail entries are needed; with fewer, the chart is hidden and the
            // counters reset even though a record exists. For example, a list of 7 entries shows
            // 00 hours 00 minutes everywhere.
            if (details != null && details.size() > 0 && details.size() >= 8) {
                // The chart receives a new ArrayList holding the parsed items, not the parsed list
                // object itself.
                List<DayMinuteSleepEntity> list = new ArrayList<>();
                list.addAll(details);
                clv_sleep.initValue(list);
                clv_sleep.setVisibility(View.VISIBLE);


                // The counters come from the record's own totals, not from summing the detail
                // entries.
                deepTime = sleepPojo.getDeep();
                lightTime = sleepPojo.getLight();
                awakeTime = sleepPojo.getAwake();

            } else {
                LogUtils.e("debug===睡眠数据不足");
                clv_sleep.setVisibility(View.GONE);
                notSleepData();
            }
        } else {
            clv_sleep.setVisibility(View.GONE);
            notSleepData();
        }
        // Example: deep 120, light 300 and awake 30 give totalTime 450, shown as 07 hours 30
        // minutes.
        totalTime = deepTime + lightTime + awakeTime;
        //获得小时和分钟
        setHourMinuteText(sleepTimeHourTv, sleepTimeMinuteTv, totalTime, 34);
        setHourMinuteText(sleepDeepHourTv, sleepDeepMinuteTv, deepTime, 22);
        setHourMinuteText(sleepLightHourTv, sleepLIghtMinuteTv, lightTime, 22);
        setHourMinuteText(sleepAwakeHourTv, sleepAwakeMinuteTv, awakeTime, 22);


        //根据总时长和深睡时长评估睡眠质量
        setSleepQuality();
        setSleepPrecent();

        // Called once the counters are final, with zero for all three when there is no data.
        srv_sleep.setValue(deepTime, lightTime, awakeTime); //更新睡眠率

    }


    /**
     * 获得小时和分钟
     *
     * @param hourText
     * @param minuteText
     */
    private void setHourMinuteText(TextView hourText, TextView minuteText, int totalMinute, int textSize) {
        // Both halves use the same minute count: the hour text gets totalMinute / 60 and the
        // minute text gets the remainder, so 450 gives 07 and 30.
        setHourText(hourText, totalMinute, textSize);
        setMinuteText(minuteText, totalMinute, textSize);
    }

    /**
     * 获取小时
     *
     * @param textView
     * @param totalMinute
     */
    private void setHourText(TextView textView, int totalMinute, int textSize) {
        String hourUnit = getContext().getResources().getString(R.string.hours_txt);

        // %02d pads to two digits, so the spans over characters 0 to 2 cover the whole number for
        // 0 to 99 hours. The unit string that follows keeps the default style.
        String hourStr = String.format("%02d", totalMinute / 60);
        SpannableString spannableString = new SpannableString(hourStr + hourUnit);
        // AbsoluteSizeSpan with true reads textSize as density-independent pixels, so 34 and 22
        // scale with screen density.
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//字号
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置前景色，也就是字体的颜色
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //加粗
        if (textView != null) {
            textView.setText(spannableString);
        }

    }

    private void setMinuteText(TextView textView, int totalMinute, int textSize) {
        String minuteUnit = getContext().getResources().getString(R.string.minute_txt);

        // For non-negative input the remainder is 0 to 59, so the two-character spans cover the
        // number exactly.
        String minuteStr = String.format("%02d", totalMinute % 60);
        SpannableString spannableString = new SpannableString(minuteStr + minuteUnit);
        spannableString.setSpan(new AbsoluteSizeSpan(textSize, true), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //字号
        spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置前景色，也就是字体的颜色
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //加粗
        if (textView != null) {
            textView.setText(spannableString);
        }
    }

    /**
     * Zeroes all four counters. Called through notSleepData, so a screen that earlier showed data
     * falls back to zeros instead of keeping the old values.
     */
    private void resetData() {
        deepTime = 0; //深度
        lightTime = 0;//浅睡
        awakeTime = 0;//醒来
        totalTime = 0;//总睡眠的时间
    }

    //设置睡眠质量
    private void setSleepQuality() {
        // When there is no recorded time, the R.string.none text is shown instead of a quality
        // phrase.
        if (totalTime <= 0) {
            sleepInfoTv.setText(R.string.none); //睡眠情况未知
        } else {
            String qualityWord = getResources().getString(R.string.your_yesterday_sleep);
            // Over 480 minutes, the phrase depends on deep sleep: over 120 picks good_txt, over 60
            // picks excellent_txt, and anything else picks commonly_txt. For example, total 500
            // with deep 90 gets excellent_txt.
            if (totalTime > 8 * 60) { //大于8个小时
                if (deepTime > 2 * 60) { //深睡状态 大于2个小时
                    sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.good_txt));
                } else if (deepTime > 60) {
                    sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.excellent_txt));
                } else {
                    sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.commonly_txt));
                }
            } else if (totalTime >= 7 * 60) { //不少于7个小时
                sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.excellent_txt));
            } else if (totalTime >= 4 * 60) {
                sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.commonly_txt));
            } else {
                sleepInfoTv.setText(qualityWord + getContext().getResources().getString(R.string.commonly_txt));
            }
        }
    }

    private void setSleepPrecent() {
        // Each share is minutes / (totalTime / 100), rounded on its own: 120, 300 and 30 of 450
        // give 27, 67 and 7, which add to 101. With totalTime 0, 0 / 0.0f is NaN and
        // Math.round(NaN) returns 0, so 0% is shown.
        deepPercentTv.setText(getString(R.string.deep_sleep_txt) + " " + Math.round(deepTime / (totalTime * 0.01f)) + "%");
        lightPercentTv.setText(getString(R.string.somnolence_sleep_txt) + " " + Math.round(lightTime / (totalTime * 0.01f)) + "%");
        awakePercentTv.setText(getString(R.string.sober_txt) + " " + Math.round(awakeTime / (totalTime * 0.01f)) + "%");
    }


    /**
     * Skips the refresh when the fragment has no activity or its views are unbound, because
     * queryLocalSleepData writes to those views.
     */
    @Override
    public void onDataSyncSuccess(int type) {
        //同步成功 更新数据
        if (getActivity() != null && awakePercentTv != null) {
            // Only TYPE_SLEEP triggers a refresh; other types are ignored here.
            if (type == DataSyncHelper.TYPE_SLEEP) {
                // The query and view updates are posted to the UI thread, so they run there
                // whichever thread delivers the callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NpLog.logAndSave("睡眠数据刷新" + toString());
                        queryLocalSleepData();
                    }
                });
            }

        }

    }

    /**
     * Removes the listener registered in initTitle so DataSyncHelper stops calling back into a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DataSyncHelper.getInstance().unRegisterListener(this);
    }

    /**
     * INVISIBLE hides the start and end time texts but keeps their space in the layout; the
     * counters are then zeroed.
     */
    private void notSleepData() {
        sleepStartTimeTv.setVisibility(View.INVISIBLE);
        sleepEndTimeTv.setVisibility(View.INVISIBLE);
        resetData();
    }

}
