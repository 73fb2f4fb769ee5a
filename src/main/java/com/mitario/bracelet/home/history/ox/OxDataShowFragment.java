/*
 * Shows blood-oxygen history as a line chart with average, maximum and minimum labels, plus a
 * detail list in day view only. The view kind comes from the dataType argument set by newInstance
 * and read in onCreate, and init then sets up the chart axes and, for day view, the list adapter.
 * Callers push data through updateShowAvgMaxMin, updateDayOxList and setChartViewData. Each of
 * these does nothing when the activity or the checked bound view is gone, and otherwise posts its
 * work to the UI thread. setChartViewData also records the point count in realCount, which
 * getChartXval reads whenever the x-axis formatter asks for a label.
 */
package com.mitario.bracelet.home.history.ox;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.databaseMoudle.ox.DayOxEntity;
import com.mitario.bracelet.home.history.ox.adapter.DayOxListAdapter;

import java.util.List;

public class OxDataShowFragment extends BaseFragment {

    @BindView(R.id.hr_avg_tv)
    TextView hrAvgTv;
    @BindView(R.id.hr_max_tv)
    TextView hrMaxTv;
    @BindView(R.id.hr_min_tv)
    TextView hrMinTv;

    @BindView(R.id.day_hr_tip)
    TextView dayHrTipTv;


    @BindView(R.id.hb_chart)
    LineChart lineChart;

    @BindView(R.id.hr_day_list)
    SwipeRecyclerView hrDayListView;
    private DayOxListAdapter dayOxListAdapter;

    private XAxis xAxis;
    private YAxis yAxis;

    /**
     * 0：日视图，1：周视图，2：月视图
     */
    private int dataType = 0;

    /**
     * The view kind is passed in the arguments bundle so it is kept with the fragment, and
     * onCreate reads it back.
     */
    public static OxDataShowFragment newInstance(int dataType) {
        OxDataShowFragment fragment = new OxDataShowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dataType", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }


    public int getDataType() {
        return dataType;
    }

    /**
     * Only changes later axis labels; the list visibility and adapter chosen in init are not
     * redone.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Arguments are read without a null check, so the fragment must be built through
        // newInstance or otherwise be given arguments.
        dataType = arguments.getInt("dataType");
        LogUtils.e("dataType===>" + dataType);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_ox_data_show;
    }

    @Override
    protected void init() {

        initChartViewCfg();
        // Only day view creates the adapter. In other views dayOxListAdapter stays null, so
        // updateDayOxList must only be called in day view.
        if (dataType == 0) {
            dayHrTipTv.setVisibility(View.VISIBLE);
            hrDayListView.setVisibility(View.VISIBLE);
            // The cast requires the hosting activity to be a BaseActivity.
            dayOxListAdapter = new DayOxListAdapter((BaseActivity) getActivity());
            hrDayListView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.line_color)));
            hrDayListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            hrDayListView.setAdapter(dayOxListAdapter);
        } else {
            // The tip is removed from the layout, while the list only turns invisible and keeps
            // its space.
            dayHrTipTv.setVisibility(View.GONE);
            hrDayListView.setVisibility(View.INVISIBLE);
        }


    }

    private void initChartViewCfg() {

        //图表配置
        lineChart.getDescription().setEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        // Adds 10 of extra space at the bottom of the chart only.
        lineChart.setExtraOffsets(0.f, 0.f, 0.f, 10.f);
        lineChart.setNoDataText(getString(R.string.no_more_data));
        lineChart.setDrawBorders(true);
        lineChart.setBorderColor(getResources().getColor(R.color.gray));
        lineChart.getLegend().setEnabled(false);

        xAxis = lineChart.getXAxis();
        /**
         * 绘制Axis，true，绘制坐标轴线。false反之
         */
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x axis starts at 0, and setChartViewData later sets its maximum from the point
        // count.
        xAxis.setAxisMinimum(0f);


        yAxis = lineChart.getAxisLeft();
        yAxis.setAxisMinimum(0f);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        // 100 is only the starting ceiling; setChartViewData replaces it with dataMax.
        yAxis.setAxisMaximum(100);


        // Every x label goes through getChartXval, so the text depends on dataType and realCount
        // at the time the chart is drawn.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                LogUtils.e("心率HR xAxis===>" + value);
                return getChartXval(value);
            }
        });


    }

    /**
     * 数据更新显示
     */
    public void updateShowAvgMaxMin(int max, int avg, int min) {
        // The null check on a bound view skips updates before binding or after unbind, and
        // runOnUiThread lets callers call this from a background thread.
        if (getActivity() != null && hrAvgTv != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hrAvgTv.setText("" + avg);
                    hrMaxTv.setText("" + max);
                    hrMinTv.setText("" + min);
                }
            });
        }
    }

    /**
     * 日数据详细列表
     */
    public void updateDayOxList(List<DayOxEntity> dayOxEntityList) {
        // Hands the whole list to the adapter on the UI thread, and is skipped when the fragment
        // is detached or its views are unbound.
        if (getActivity() != null && hrDayListView != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dayOxListAdapter.setList(dayOxEntityList);
                }
            });
        }
    }

    /**
     * Turns an x value into its label. The value is truncated to an int first, so 3.9 becomes
     * position 3.
     */
    public String getChartXval(float value) {
        String chartXval;
        int position = (int) value;
        // In week view, any position outside 0 to 6 gets an empty label; for example, 7 gives "".
        if (dataType == 1) {
            //周日为0 周一为1...周六为6
            String[] weekArray = {
                    getString(R.string.sun_txt),
                    getString(R.string.mon_txt),
                    getString(R.string.tue_txt),
                    getString(R.string.wed_txt),
                    getString(R.string.thu_txt),
                    getString(R.string.fri_txt),
                    getString(R.string.sat_txt)
            };
            if (position >= 0 && position <= 6) {
                chartXval = weekArray[position];
            } else {
                chartXval = "";
            }
        } else if (dataType == 0 && realCount <= 2) {
            LogUtils.e("xAxis.getLabelCount()==" + xAxis.getLabelCount());
            LogUtils.e("xAxis.getAxisMaximum()==" + xAxis.getAxisMaximum());

            // With one point, -1 gives "0", 0 gives "1", and any other value gives "2".
            if (realCount == 1) {
                if (value == -1.0f) {
                    chartXval = "0";
                } else if (value == 0.0f) {
                    chartXval = "1";
                } else {
                    chartXval = "2";
                }
            } else {
                // With two points, or while realCount is still -1 or 0, 0 gives "0", exactly 0.5
                // gives "1", and any other value gives "2".
                if (value == 0.0f) {
                    chartXval = "0";
                } else if (value == 0.5) {
                    chartXval = "1";
                } else {
                    chartXval = "2";
                }
            }
        } else if (dataType == 2) {
            // Month view counts from 1: value 0 gives "1", and 4.7 becomes position 4, which gives
            // "5".
            chartXval = String.format("%d", position + 1);
        } else {
            // Day view with more than two points, and any other dataType, shows the truncated
            // position itself.
            chartXval = String.format("%d", position);
        }
        return chartXval;
    }

    /**
     * Holds the point count from the last setChartViewData call, which getChartXval reads; it is
     * -1 until then.
     */
    private int realCount = -1;

    /**
     * Sets the chart's data and axis ranges from a prepared dataset: dataMax becomes the top of
     * the y axis, and dataCount the number of points on x.
     */
    public void setChartViewData(LineDataSet lineDataSet, int dataMax, int dataCount) {
        if (getActivity() != null && hrAvgTv != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // X indexes run from 0 to dataCount-1, so 24 points give an axis from 0 to 23
                    // with 23 labels requested, and 1 point makes both 0. realCount is set here,
                    // before the chart redraws, because the labels read it.
                    xAxis.setLabelCount(dataCount - 1);
                    realCount = dataCount;
                    xAxis.setAxisMaximum(dataCount - 1);
                    xAxis.setAxisMinimum(0f);
                    LogUtils.e("xAxis===>" + xAxis.getLabelCount());
                    LogUtils.e("xAxis=Size==>" + dataCount);
                    LogUtils.e("xAxis=Max==>" + xAxis.getAxisMaximum());
                    // Replaces the 100 ceiling set in initChartViewCfg.
                    yAxis.setAxisMaximum(dataMax);

                    // Styling is applied before setData, so the first draw already uses it.
                    LineData lineData = new LineData(lineDataSet);
                    // style the dataset
                    lineDataSet.setColor(getResources().getColor(R.color.more_bh_color));
                    lineDataSet.setCircleColor(getResources().getColor(R.color.more_bh_color));
                    lineDataSet.setMode(LineDataSet.Mode.LINEAR);
                    lineDataSet.setDrawValues(false);
                    lineDataSet.setHighlightEnabled(true);
                    lineDataSet.setLineWidth(1.75f);
                    // set data
                    lineChart.setData(lineData);
                    // invalidate forces a redraw, so the new data and axis ranges appear at once.
                    lineChart.invalidate();
                }
            });
        }
    }

}
