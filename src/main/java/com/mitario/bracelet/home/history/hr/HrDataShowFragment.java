/*
 * Shows heart-rate history for one period as average, maximum and minimum values, a line chart
 * and, in the day view only, a list of DayHrEntity records. The period type passes from
 * newInstance through the fragment arguments into dataType in onCreate, and init then styles the
 * chart and sets up or hides the list. Data arrives later through updateShowAvgMaxMin,
 * updateDayHrList and setChartViewData, each of which posts its view work to the UI thread.
 * setChartViewData also records the point count that getChartXval reads when the chart draws x
 * labels.
 */
package com.mitario.bracelet.home.history.hr;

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
import com.mitario.bracelet.databaseMoudle.hr.DayHrEntity;
import com.mitario.bracelet.home.history.hr.adapter.DayHrListAdapter;

import java.util.List;

public class HrDataShowFragment extends BaseFragment {
    @BindView(R.id.hr_avg_tv)
    TextView hrAvgTv;
    @BindView(R.id.hr_max_tv)
    TextView hrMaxTv;
    @BindView(R.id.hr_min_tv)
    TextView hrMinTv;
    @BindView(R.id.hb_chart)
    LineChart lineChart;//心率曲线折线图
    @BindView(R.id.day_hr_tip)
    TextView dayHrTipTv;
    @BindView(R.id.hr_day_list)
    SwipeRecyclerView hrDayListView;
    private int dataType = 0; // 数据类型,0 日、1 周、2 月
    private XAxis xAxis;
    private YAxis yAxis;
    private DayHrListAdapter dayHrListAdapter;

    /**
     * @param dataType 数据类型，0 日、1 周、2 月
     */
    public static HrDataShowFragment newInstance(int dataType) {
        // The type is kept in the arguments so it survives the framework recreating the fragment;
        // onCreate reads it back.
        HrDataShowFragment hrDataShowFragment = new HrDataShowFragment();
        Bundle args = new Bundle();
        args.putInt("dataType", dataType);
        hrDataShowFragment.setArguments(args);
        return hrDataShowFragment;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, so the fragment has to be built through
        // newInstance or be given the same argument.
        dataType = getArguments().getInt("dataType");
        LogUtils.e("dataType===>" + dataType);
    }


    @Override
    protected void init() {
        initChartViewCfg();
        // Only the day view (0) creates dayHrListAdapter; for week and month the list stays
        // INVISIBLE, keeping its space, while the tip is GONE.
        if (dataType == 0) {
            dayHrTipTv.setVisibility(View.VISIBLE);
            hrDayListView.setVisibility(View.VISIBLE);
            dayHrListAdapter = new DayHrListAdapter((BaseActivity) getActivity());
            hrDayListView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.line_color)));
            hrDayListView.setLayoutManager(new LinearLayoutManager(getActivity()));// 布局管理器。
            hrDayListView.setAdapter(dayHrListAdapter);
        } else {
            dayHrTipTv.setVisibility(View.GONE);
            hrDayListView.setVisibility(View.INVISIBLE);
        }
    }

    public void updateShowAvgMaxMin(final int max, final int avg, final int min) {
        // Returns without effect when the fragment is detached or its views are unbound, since the
        // bound fields are then null.
        if (getActivity() == null || hrAvgTv == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hrAvgTv.setText(avg + "");
                hrMaxTv.setText(max + "");
                hrMinTv.setText(min + "");
            }
        });
    }

    /**
     * Meant for the day view only, as init creates dayHrListAdapter only when dataType is 0.
     */
    public void updateDayHrList(final List<DayHrEntity> dayHrEntityList) {
        if (getActivity() == null || hrDayListView == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dayHrListAdapter.setList(dayHrEntityList);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_hr_data_show;
    }

    private void initChartViewCfg() {
        // 不显示描述
        lineChart.getDescription().setEnabled(false);
        // 设置不能缩放。
        lineChart.setScaleEnabled(false);
        // Despite its name this variable holds the right axis, which is turned off; only the left
        // axis, kept in yAxis, shows values.
        YAxis leftYAxis = lineChart.getAxisRight();
        // 不显示右侧参数
        leftYAxis.setEnabled(false);
        lineChart.setExtraOffsets(0, 0, 0, 10.f);
        lineChart.setNoDataText(getString(R.string.no_more_data));
        lineChart.setDrawBorders(true);
        lineChart.setBorderColor(getResources().getColor(R.color.gray));
        lineChart.getLegend().setEnabled(false);
        xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0.0f);

        yAxis = lineChart.getAxisLeft();

        // These bounds are the starting range; setChartViewData later replaces the y maximum with
        // the data's max and the x maximum with size - 1.
        yAxis.setAxisMinimum(0.0f);
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis.setAxisMaximum(120.0f); // 最高到120

        // Labels come from getChartXval, so they depend on dataType and on realCount at the time
        // the chart draws.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                LogUtils.e("心率HR xAxis===>" + value);
                return getChartXval(value);
            }
        });
    }

    /**
     * 返回 x 轴显示内容。
     */
    public String getChartXval(float xValue) {
        int xValInt = (int) xValue;
        if (dataType == 1) { // 周
            final String[] weeks = new String[]{
                    getString(R.string.sun_txt),
                    getString(R.string.mon_txt),
                    getString(R.string.tue_txt),
                    getString(R.string.wed_txt),
                    getString(R.string.thu_txt),
                    getString(R.string.fri_txt),
                    getString(R.string.sat_txt),
            };
            // Index 0 maps to sun_txt and 6 to sat_txt; anything outside 0..6 gets an empty label.
            if (xValInt >= 0 && xValInt <= 6) {
                return weeks[xValInt];
            }
            return "";
        } else if (dataType == 0 && realCount <= 2) {
            // 天

            LogUtils.e("xAxis.getLabelCount()==" + xAxis.getLabelCount());
            LogUtils.e("xAxis.getAxisMaximum()==" + xAxis.getAxisMaximum());

            // With one point the labels are fixed: -1 gives "0", 0 gives "1" and any other value
            // "2". Before any data realCount is -1, so that case uses the two-point mapping below,
            // where 0 gives "0", 0.5 gives "1" and anything else "2".
            if (realCount == 1) {
                if (xValue == -1.0f) {
                    return "0";
                } else if (xValue == 0.0f) {
                    return "1";
                } else {
                    return "2";
                }
            } else {
                if (xValue == 0.f) {
                    return "0";
                } else if (xValue == 0.5) {
                    return "1";
                } else {
                    return "2";
                }
            }
        } else if (dataType == 2) {
            // 月
            return String.format("%d", xValInt + 1);
        } else {
            // Day views with more than two points, and any other type, show the truncated index
            // itself; the month branch above adds one, so its index 0 reads 1.
            return String.format("%d", xValInt);
        }
    }

    /**
     * Point count from the last setChartViewData call, -1 until then; getChartXval reads it to
     * pick the day labels.
     */
    private int realCount = -1;

    /**
     * 设置chart view的数据
     */
    public void setChartViewData(final LineDataSet lineDataSet, final int max, final int size) {
        // Checks hrAvgTv as a sign the views are still bound, then posts every chart change to the
        // UI thread.
        if (getActivity() == null || hrAvgTv == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Points are indexed 0 to size - 1, so the axis spans exactly that range; e.g.
                // size 24 gives a 0..23 axis with 23 labels.
                xAxis.setLabelCount(size - 1);
                realCount = size;
                xAxis.setAxisMaximum(size - 1);
                xAxis.setAxisMinimum(0.f);

                LogUtils.e("xAxis===>" + xAxis.getLabelCount());
                LogUtils.e("xAxis=Size==>" + size);
                LogUtils.e("xAxis=Max==>" + xAxis.getAxisMaximum());

                // The y range becomes 0..max, replacing the 120 set in initChartViewCfg.
                yAxis.setAxisMaximum(max);


                LineData lineData = new LineData(lineDataSet);
                int more_bh_color = getResources().getColor(R.color.more_bh_color);
                lineDataSet.setColor(more_bh_color);
                lineDataSet.setCircleColor(more_bh_color);
                lineDataSet.setMode(LineDataSet.Mode.LINEAR);//使用折线
                lineDataSet.setDrawValues(false);


                lineDataSet.setHighlightEnabled(true);//选中Entry是否显示highlighter
                lineDataSet.setLineWidth(1.75f);//线宽
                lineChart.setData(lineData);
                lineChart.invalidate();

            }
        });
    }

}
