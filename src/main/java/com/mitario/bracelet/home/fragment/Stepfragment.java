/*
 * Shows today's step count, distance, calories and an hourly step bar chart, and keeps them
 * current from several push sources. Totals arrive in onCurrentTotalData and are kept in fields.
 * Every refresh path ends in runOnUiThread blocks that read those fields, so the fields must be
 * written before a refresh is queued. The chart is rebuilt from today's stored quarter-hour
 * records, summed into 24 hourly bars. Listeners are registered in init and initTitle and removed
 * in onDestroy. Pull-to-refresh and onResume ask the device for the current step count only when
 * isConnectForNull is true.
 */
package com.mitario.bracelet.home.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.DateUtils;
import com.ys.module.utils.StatusBarUtil;
import com.selviro.yykjble.BasicSetInfo;
import com.selviro.yykjble.bean.AlarmClockBean;
import com.selviro.yykjble.ble.callback.BleInfoCallback;
import com.selviro.yykjble.ble.callback.utils.BleInfoHelper;
import com.selviro.yykjble.ble.enums.DeviceContro;
import com.selviro.yykjble.ble.enums.SettingSuccess;
import com.selviro.yykjble.ble.send.SportIssuedUtil;
import com.selviro.yykjble.ble.utils.NotifyOrWriteUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.databaseMoudle.step.DayMinuteStepEntity;
import com.mitario.bracelet.databaseMoudle.step.DayStepEntity;
import com.mitario.bracelet.databaseMoudle.step.StepDataHelper;
import com.mitario.bracelet.databaseMoudle.step.StepServiceImpl;
import com.mitario.bracelet.databaseMoudle.util.DateTimeUtils;
import com.mitario.bracelet.home.history.step.StepHistoryActivity;
import com.mitario.bracelet.observerModule.DataSyncHelper;
import com.mitario.bracelet.receivers.TimeChangeReceiver;
import com.mitario.bracelet.sharedpreferences.SharePreferenceUser;
import com.mitario.bracelet.utils.UnitUtils;
import com.mitario.bracelet.utils.UserUtils;
import com.mitario.bracelet.view.MyCircleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import npLog.nopointer.core.NpLog;

/**
 * Acts as the listener for four sources: step totals, database sync events, pull-to-refresh and
 * device info callbacks.
 */
public class Stepfragment extends BaseFragment implements
        StepDataHelper.StepDataCallback,
        SwipeRefreshLayout.OnRefreshListener,
        DataSyncHelper.DataSyncListener,
        BleInfoCallback {

    @BindView(R.id.id_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mileage_txt)
    TextView sportDistanceTv;
    @BindView(R.id.heat_txt)
    TextView sportCalorieTv;
    @BindView(R.id.show_progress)
    MyCircleBar myCircleBar;
    @BindView(R.id.mBarChart)
    BarChart mBarChart;
    @BindView(R.id.view_status_bar)
    View view_status_bar;

    @BindView(R.id.tb_title)
   TitleBar titleBar;


    /**
     * Today's totals as last pushed by onCurrentTotalData; they stay zero until the first push.
     * The distance display divides currentDistance by 1000 to get kilometres.
     */
    private int currentStep = 0;
    private int currentDistance = 0;
    private int currentKcal = 0;

    /**
     * Used only until airTargetUpdate replaces it with the goal stored for the member.
     */
    private int currentTargetStep = 5000;

    /**
     * Day string in yyyy-MM-dd form, compared in onTimeChange to detect that the calendar day has
     * changed.
     */
    private String lastDate = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment, so
     * the delayed runnables in onRefresh run on that thread.
     */
    private Handler handler =new Handler();

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected void init() {
        // initView must configure the chart before queryLocalDbData draws into it.
        initTitle();
        initView();
        queryLocalDbData();
        //注册数据更新服务
        StepDataHelper.getInstance().registerCallback(this);
        DataSyncHelper.getInstance().registerListener(this);
        //初始化上次保存的日期，用于日期变化时的存储和更新
        lastDate = DateTimeUtils.formatDate("yyyy-MM-dd", new Date());
        TimeChangeReceiver.getInstance().register(getContext(), new TimeChangeReceiver.OnTimeChangeCallback() {
            @Override
            public void onTimeChange() {
                // titleBar is null once the view binding is cleared, so time ticks after that do
                // nothing.
                if (getActivity()==null||titleBar==null){
                    return;
                }
                String now = DateTimeUtils.formatDate("yyyy-MM-dd", new Date());
                // Only a change of day string, for example the first tick after midnight, reloads
                // the display and asks the device to update its time.
                if (!lastDate.equalsIgnoreCase(now)) {
                    lastDate = now;
                    queryLocalDbData();
                    if (mActivity.isConnectForNull()){
                    BasicSetInfo.getInstance().getSettingDriver().settingSysTime();
                    }
                }
            }
        });
    }
    private void initTitle() {
        // The bar is hidden, but its title, image and click target are still set.
        titleBar.gone();
        titleBar.setTitle(DateUtils.getDate());
        titleBar.setRightImage(R.mipmap.right_menus);
        titleBar.setTitleBg(R.color.theme_color);
        titleBar.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                showActivity(StepHistoryActivity.class);
            }
        });
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        ViewGroup.LayoutParams layoutParams = view_status_bar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(mActivity);
        view_status_bar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        view_status_bar.setLayoutParams(layoutParams);

        // Registered here rather than in init, and removed in onDestroy.
        BleInfoHelper.addCallBack(this);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Every registration made in init and initTitle is undone here, so the singletons stop
        // calling back into a destroyed fragment.
        StepDataHelper.getInstance().unRegisterCallback(this);
        DataSyncHelper.getInstance().unRegisterListener(this);
        BleInfoHelper.removeCallBack(this);
        TimeChangeReceiver.getInstance().unRegister(getContext());
    }

    private void initView() {

        //下拉上拉刷新监听
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED);
        // The pull distance needed to start a refresh, in pixels.
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        swipeRefreshLayout.setOnRefreshListener(this);


        Description description = mBarChart.getDescription();
        description.setEnabled(false);
        XAxis axis = mBarChart.getXAxis();
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置显示X轴下方
        axis.setDrawGridLines(false);//是否绘制网格线
        axis.enableGridDashedLine(1, 2, 1);//X轴的网格线为虚线
        axis.setGridColor(getResources().getColor(R.color.gray));
        // Matches the 24 hourly bars, x 0 to 23, built in updateChartView.
        axis.setLabelCount(24);//设置X的坐标值个数
        axis.setAvoidFirstLastClipping(true);//避免X轴首尾标签被裁剪
        axis.setTextSize(6);
        axis.setXOffset(0);
        YAxis axisLeft = mBarChart.getAxisLeft();
        axisLeft.setDrawGridLines(true);//是否绘制网格线
        axisLeft.setDrawAxisLine(false);//是否绘制Y轴线
        axisLeft.setAxisMinimum(0f);
        // Y labels are truncated to whole numbers; for example 1234.7 is shown as "1234".
        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return "" + (int) value;
            }
        });
        axisLeft.enableGridDashedLine(8, 2, 1);
        axisLeft.setGridColor(getResources().getColor(R.color.gray));
        axisLeft.setTextSize(6);
        YAxis axisRight = mBarChart.getAxisRight();
        axisRight.setEnabled(false);
        Legend legend = mBarChart.getLegend();
        legend.setEnabled(false);
        mBarChart.setDrawBorders(false);
        mBarChart.setExtraOffsets(10, 0, 20, 10);
        mBarChart.animateX(1500);
        mBarChart.setExtraBottomOffset(20);
        // The chart ignores touch, so it cannot be zoomed or panned.
        mBarChart.setTouchEnabled(false);
    }
    // 执行动画再更新显示
    private void updateUIAllData() {
        // Doing nothing when sportCalorieTv is null skips UI work after the binding has been
        // cleared.
        if (getActivity() == null || sportCalorieTv == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                airTargetUpdate();
                String kcal = getString(R.string.kcary_txt);
                // The calorie number is drawn large and the unit label small.
                sportCalorieTv.setText(Html.fromHtml("<big>" + currentKcal + "</big><small>" + kcal + "</small>"));
                updateDistanceWithUnit();
            }
        });
    }

    /**
     * Shows distance with one decimal place, truncated rather than rounded, by splitting the
     * float's text at the decimal point. For example, 2567 becomes 2.567f, then "2.567", then "2"
     * and "5", giving "2.5". A distance of 0 gives "0.0".
     */
    private void updateDistanceWithUnit() {
        if (getActivity() == null || sportCalorieTv == null) {
            return;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String unitTxt, dis;

                try {
                    if (UnitUtils.isLengthKMShow()) {
                        // 使用 km 单位
                        unitTxt = getString(R.string.km_txt); // 公里

                        String strSportDistance = "" + (currentDistance / 1000f);
                        String[] arrayS = strSportDistance.split("\\.");
                        String integerPart = arrayS[0];           // 整数部分
                        String decimalPart = arrayS[1].substring(0, 1); // 仅取一位小数

                        dis = String.format("%s.%s", integerPart, decimalPart);
                    } else {
                        // 使用英里单位
                        unitTxt = getString(R.string.mile_txt); // 英里


                        // The miles value comes from UnitUtils.kmCm applied to the kilometre
                        // figure, and is then truncated to one decimal in the same way.
                        String strSportDistance = "" + UnitUtils.kmCm(currentDistance / 1000f); //km -> mi
                        String[] arrayS = strSportDistance.split("\\.");
                        String integerPart = arrayS[0];           // 整数部分
                        String decimalPart = arrayS[1].substring(0, 1); // 仅取一位小数

                        dis = String.format("%s.%s", integerPart, decimalPart);

                    }


                    // 设置文本并更新UI
                    sportDistanceTv.setText(
                            Html.fromHtml("<big>" + dis + "</big><small>" + unitTxt + "</small>")
                    );
                }
                catch (Exception ex)
                {
                    // Any formatting failure, for example when the value's text has no decimal
                    // point, leaves the previous text in place and shows a long toast.
                    ToastTool.showNormalLong(getActivity(),"数据异常，请处理");
                    ex.printStackTrace();
                }
            }
        });
    }

    private void airTargetUpdate() {
        // The goal is reread from the stored member each time, so a changed goal shows on the next
        // refresh.
        currentTargetStep = SharePreferenceUser.readShareMember(mActivity).getAimStep();
        updateStepTarget();
    }

    /**
     * The maximum is set before the progress so the ring is scaled to the new goal. A higher step
     * count animates up over one second with deceleration. An equal or lower count, for example
     * after a new day or a goal reset, is set at once.
     */
    private void updateStepTarget() {
        if (getActivity() == null || sportCalorieTv == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myCircleBar.setMaxProgress(currentTargetStep);
                if (currentStep > myCircleBar.getProgress()) {
                    ValueAnimator valueAnimator = ObjectAnimator.ofFloat(myCircleBar.getProgress(), currentStep);
                    valueAnimator.setDuration(1000);
                    valueAnimator.setInterpolator(new DecelerateInterpolator());
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float value = (float) animation.getAnimatedValue();
                            // Animated float values are truncated to int on each frame.
                            myCircleBar.updateProgress((int) value);
                        }
                    });
                    valueAnimator.start();
                }else {
                    myCircleBar.updateProgress(currentStep);
                }
            }
        });
    }

    private void queryLocalDbData() {
        // Totals and ring are queued first, then the chart.
        updateUIAllData();
        updateChartView();
    }

    private void resetData() {
        currentStep = 0;
        currentDistance = 0;
        currentKcal = 0;
        currentTargetStep = SharePreferenceUser.readShareMember(mActivity).getAimStep();
    }

    /**
     * The database query runs inside the posted runnable, so it runs on the UI thread.
     */
    private void updateChartView() {
        if (getActivity() == null || mBarChart == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                List<BarEntry> barEntries = new ArrayList<>();
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
                String today = sdf.format(new Date());
                List<DayMinuteStepEntity> list = StepServiceImpl.getInstance().queryDayMinuteDataListAsc(UserUtils.getUserId(), today);
                Map<String, Integer> dataMap = new HashMap<>();

                // Pre-filling hours 0 to 23 with zero gives hours without records an empty bar. It
                // also means dataMap.get never returns null in the loop below.
                for (int i = 0; i <= 23; i++) {
                    dataMap.put(i + "", 0);
                }
                if (list != null && list.size() > 0) {
                    for (DayMinuteStepEntity stepEntity : list) {
                        // timeOffset is treated as a count of 15-minute slots since midnight, so
                        // 15 times the offset divided by 60 gives the hour. For example, offset 37
                        // gives 555 minutes and hour 9. Offsets of 96 or more give keys of "24" or
                        // higher, which the bar loop never reads.
                        String key = (15 * stepEntity.getTimeOffset()) / 60+"";
                        int step = stepEntity.getSteps();
                        int hourSteps = dataMap.containsKey(key) ? dataMap.get(key) : 0;
                        dataMap.put(key, hourSteps + step);
                    }
                }

                for (int i = 0; i <=23; i++) {
                    int newStep = dataMap.get(""+i);
                    barEntries.add(new BarEntry(i, newStep));
                }

                // The label is empty because the legend is disabled.
                BarDataSet barDataSet = new BarDataSet(barEntries, "");
                barDataSet.setColors(new int[] {getResources().getColor(R.color.theme_color)});
                barDataSet.setDrawValues(false);//是否绘制柱状图的数字
                barDataSet.setFormLineWidth(1);
                barDataSet.setFormSize(15);


                List<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(barDataSet);
                BarData barData=new BarData(dataSets);
                mBarChart.setData(barData);
                // Pads the x range so the first and last bars are not cut in half.
                mBarChart.setFitBars(true);
                mBarChart.invalidate();

            }
        });
    }

    @Override
    public void onCurrentTotalData(DayStepEntity data) {
        //匹配使用当前步数
        currentStep = Integer.valueOf(data.getSteps());
        currentDistance = Integer.valueOf(data.getDistance());
        currentKcal = Integer.valueOf(data.getCalorie());
        updateUIAllData();
    }


    @Override
    public void onRefresh() {
        // The device request is sent 3 seconds later, and only if a connection existed when the
        // user pulled. The spinner is hidden after 400 ms in every case, so it never waits for the
        // reply.
        if (mActivity.isConnectForNull()) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BasicSetInfo.getInstance().getGeneraDriver().curretStep();
                }
            },3000);
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        },400);
    }


    @Override
    public void onDataSyncSuccess(int dataType) {
        // Logged on every call, before the guard, even if the view is gone.
        NpLog.logAndSave("实时计步数据刷新"+toString());
        if (getActivity() == null || swipeRefreshLayout == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // TYPE_STEP reloads both the totals and the chart. TYPE_UNIT only redraws the
                // totals and the goal ring.
                if (dataType == DataSyncHelper.TYPE_STEP) {
                    queryLocalDbData();
                } else if (dataType == DataSyncHelper.TYPE_UNIT) {
                    updateUIAllData();
                }
            }
        });
    }



    private void requestBleTotalStepData() {
    }


    @Override
    public void onGet15MinuteDataList() {

    }

    @Override
    public void callUserUpdate() {
        // Refreshes the goal ring when user data changes, and does nothing after the view is
        // cleared.
        if (getActivity() == null || titleBar == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                airTargetUpdate();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes while connected, it sends the current-step request to the
        // device.
        if (mActivity.isConnectForNull()){
        NotifyOrWriteUtils.writeData(null, SportIssuedUtil.curretStep());}
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> alarms) {

    }
    @Override
    public void settingInfo(int type) {
        // Types other than 0 are ignored.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Type 0 follows a goal change. The new goal is read, today's stored data is
                // deleted, and a TYPE_STEP sync is broadcast so listeners, this fragment included,
                // reload from the database.
                if (type==0) {
                    //设置目标
                    airTargetUpdate();
                    // Today's data is deleted before the broadcast, so the TYPE_STEP reload in
                    // onDataSyncSuccess redraws from an empty day.
                    StepServiceImpl.getInstance().deleteTodayData(UserUtils.getUserId());
                    DataSyncHelper.getInstance().notifySyncSuccess(DataSyncHelper.TYPE_STEP);
                }
            }
        });
    }
    @Override
    public void callDeviceContro(DeviceContro contro) {

    }

    @Override

    public void callSettingSuccess(SettingSuccess settingSuccess, boolean success) {
    }


}
