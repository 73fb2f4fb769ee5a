/*
 * Shows a step-history summary for one period kind, day, week or month, chosen by the dataType
 * argument. newInstance stores the kind in the arguments and onCreate reads it back. init uses the
 * bound views to set labels for that period and draws a placeholder chart of zero-height bars
 * sized to it. Callers then push real totals through updateData and real bars through setBarData.
 * Both post their work to the UI thread and do nothing once the activity or views are gone.
 */
package com.mitario.bracelet.home.history.step;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.ys.module.log.LogUtils;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.fragment.BaseFragment;
import com.mitario.bracelet.utils.UnitUtils;

import java.util.ArrayList;
import java.util.List;

public class StepDataShowFragment extends BaseFragment {

    @BindView(R.id.step_lable_with_type)
    TextView stepLabelWithTypeTv;
    @BindView(R.id.distance_lable_with_type)
    TextView distanceLabelWithTypeTv;
    @BindView(R.id.calorie_lable_with_type)
    TextView calorieLabelWithTypeTv;

    @BindView(R.id.labDanwei)
    TextView labDanwei;
    @BindView(R.id.stepts_chart)
    BarChart barChart;
    @BindView(R.id.step_data_tv)
    TextView stepDataTv;

    @BindView(R.id.distance_data_tv)
    TextView distanceDataTv;

    @BindView(R.id.calorie_data_tv)
    TextView calorieDataTv;

    XAxis xAxis;
    /**
     * 0 means day, 1 means week, and any other value means month, as init branches on it.
     */
    private int dataType=0;

    /**
     * Fragment arguments are kept when the system recreates the fragment, and onCreate re-reads
     * the kind from there.
     */
    public static StepDataShowFragment newInstance(int dataType){
        StepDataShowFragment fragment=new StepDataShowFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("dataType", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * init is the only reader of dataType in this class, so a value set after init has run does
     * not change the labels or chart.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        dataType = bundle.getInt("dataType");
        LogUtils.e("dataType===>"+dataType);
    }

    @Override
    protected void init() {
        barChart.setNoDataText(getString(R.string.no_more_data));//没有数据显示
        barChart.getDescription().setEnabled(false);
        xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//关闭grid绘制
        xAxis.enableGridDashedLine(1, 2, 1);//开启grid虚线
        xAxis.setGridColor(ContextCompat.getColor(getContext(), R.color.gray));
        xAxis.setAvoidFirstLastClipping(true);//图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘
        xAxis.setTextSize(6);
        xAxis.setXOffset(0);

        //设置Y轴
        YAxis axisLeft = barChart.getAxisLeft();
        axisLeft.setDrawGridLines(true);
        axisLeft.setDrawAxisLine(false);
        // Pinning the minimum at zero keeps the axis starting at zero whatever range the data has.
        axisLeft.setAxisMinimum(0);
        axisLeft.enableGridDashedLine(8, 2, 1);//设置grid虚线
        axisLeft.setGridColor(ContextCompat.getColor(getContext(), R.color.gray));
        axisLeft.setTextSize(6);
        YAxis axisRight = barChart.getAxisRight();
        axisRight.setEnabled(false);

        Legend legend = barChart.getLegend();
        legend.setEnabled(false);
        barChart.setDrawBorders(false);
        barChart.setExtraOffsets(10, 0, 20, 10);
        barChart.animateX(1500);
        barChart.setExtraBottomOffset(20);
        barChart.setTouchEnabled(false);

        //设置数据
        BarDataSet barDataSet;
        //默认是天：24个小时
        if (dataType==0) {
            stepLabelWithTypeTv.setText(R.string.m_t_step);
            distanceLabelWithTypeTv.setText(R.string.m_t_distance);
            calorieLabelWithTypeTv.setText(R.string.m_t_calory);
            xAxis.setLabelCount(24);
            List<BarEntry> yVals = new ArrayList<BarEntry>();
            for (int i = 0; i <= 23; i++) {
                yVals.add(new BarEntry(i, 0));
            }
            axisLeft.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    return ((int) value) + "";
                }
            });
            barDataSet = new BarDataSet(yVals, "");
        } else {
            stepLabelWithTypeTv.setText(R.string.m_p_step);
            distanceLabelWithTypeTv.setText(R.string.m_p_distance);
            calorieLabelWithTypeTv.setText(R.string.m_p_calory);
            // Week view: 7 bars at x 0 to 6, each labeled by getChartXval, so x 0 reads as the
            // Sunday string and x 6 as Saturday. The left axis keeps the chart's default
            // formatter.
            if (dataType == 1) {//周
                xAxis.setLabelCount(7);
                xAxis.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return getChartXval((int) value);
                    }
                });
                List<BarEntry> yVals = new ArrayList<BarEntry>();
                for (int i = 0; i <= 6; i++) {
                    yVals.add(new BarEntry(i, 0));
                }
                barDataSet = new BarDataSet(yVals, "");
            } else {//月
                // Month view: 31 bars at x 1 to 31 with 28 requested labels. No x-axis formatter
                // is set in this branch.
                xAxis.setLabelCount(28);
                axisLeft.setValueFormatter(new IAxisValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, AxisBase axis) {
                        return ((int) value) + "";
                    }
                });
                List<BarEntry> yVals = new ArrayList<BarEntry>();
                for (int i = 1; i <= 31; i++) {
                    yVals.add(new BarEntry(i, 0));
                }
                barDataSet = new BarDataSet(yVals, "");
            }
        }
        // This overload treats the array entries as color resource ids and resolves them through
        // the context, so every bar takes the theme color.
        barDataSet.setColors(new int[]{R.color.theme_color}, getContext());
        barDataSet.setDrawValues(false);
        barDataSet.setFormLineWidth(1f);
        barDataSet.setFormSize(15.f);

        List<IBarDataSet> iBarDataSets = new ArrayList<>();
        iBarDataSets.add(barDataSet);
        BarData barData = new BarData(iBarDataSets);
        barChart.setData(barData);
        // setFitBars pads the x range by half a bar width on each side so the first and last bars
        // are not cut at the chart edges.
        barChart.setFitBars(true);
        barChart.invalidate();

        //是否显示英里
        if (UnitUtils.isLengthKMShow()) {
            labDanwei.setText(R.string.km_txt);
        } else {
            labDanwei.setText(R.string.mile_txt);
        }
    }

    /**
     * Builds the seven weekday names on each call and maps index 0 to 6 onto them. Anything
     * outside that range, such as 7 or -1, gives an empty label.
     */
    public String getChartXval(int index) {
        String[] xvalues = {getString(R.string.sun_txt), getString(R.string.mon_txt), getString(R.string.tue_txt), getString(R.string.wed_txt), getString(R.string.thu_txt), getString(R.string.fri_txt), getString(R.string.sat_txt)};
        String xval = "";
        if (index >= 0 && index <= 6) {
            xval = xvalues[index];
        }
        return xval;
    }

    /**
     * Step and calorie counts are printed as integers. Distance is divided by 1000 and shown with
     * one decimal: 2500 becomes 2.5 in km mode, or 2.5 passed through UnitUtils.kmCm otherwise.
     */
    public void updateData(final int step, final int distance, final int calorie) {
        // Updates that arrive before the views are bound, or after the fragment leaves its
        // activity, are dropped, not queued. The check runs on the caller's thread, before
        // posting.
        if (getActivity()==null||stepDataTv==null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stepDataTv.setText(step + "");
                float kmValue = distance / 1000f;
                if (UnitUtils.isLengthKMShow()) {
                    // String.format without a locale uses the default one, so the decimal
                    // separator can be a comma.
                    distanceDataTv.setText(String.format("%.1f", kmValue));
                } else {
                    distanceDataTv.setText(String.format("%.1f", Float.valueOf(UnitUtils.kmCm(kmValue))));
                }
                calorieDataTv.setText(calorie + "");
            }
        });
    }

    /**
     * Replaces the whole chart data, placeholder included, and keeps the label count that init
     * chose for the period.
     */
    public void setBarData(BarData barData) {
        if (getActivity()==null||barChart==null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                barChart.setData(barData);
                barChart.setFitBars(true);
                barChart.invalidate();
            }
        });
    }

    /**
     * Works like the one-argument form but also resets the x-axis label count, for example 30 for
     * a 30-day month. It relies on xAxis having been set by init.
     */
    public void setBarData(BarData barData,int labCount) {
        if (getActivity()==null||barChart==null)
            return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                xAxis.setLabelCount(labCount);
                barChart.setData(barData);
                barChart.setFitBars(true);
                barChart.invalidate();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_step_data_show;
    }
}
