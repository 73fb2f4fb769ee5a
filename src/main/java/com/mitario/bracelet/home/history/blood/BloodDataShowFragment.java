/*
 * Shows one page of blood pressure history: six summary text views for the high and low maximum,
 * minimum and average, a chart with two lines, and, for day pages only, a list of readings. The
 * page type (0 day, 1 week, 2 month) arrives through newInstance's arguments and decides both
 * whether the list is visible and how getChartXval labels the x axis. A parent page drives it by
 * calling updateShowAvgMaxMin, updateDayBloodList and setChartViewData. Each returns early when
 * the fragment is detached or its views are unbound, and otherwise posts its work to the UI
 * thread. setChartViewData stores the point count in realCount, which the axis formatter reads
 * when labels are drawn, so labels follow the last data set.
 */
package com.mitario.bracelet.home.history.blood;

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
import com.mitario.bracelet.databaseMoudle.blood.DayBloodEntity;
import com.mitario.bracelet.databaseMoudle.blood.DbCountBloodBean;
import com.mitario.bracelet.home.history.blood.adapter.DayBloodListAdapter;

import java.util.List;

public class BloodDataShowFragment extends BaseFragment {

    @BindView(R.id.blood_max_h_tv)
    TextView bloodMaxHTv;

    @BindView(R.id.blood_max_l_tv)
    TextView bloodMaxLTv;

    @BindView(R.id.blood_min_h_tv)
    TextView bloodMinHTv;

    @BindView(R.id.blood_min_l_tv)
    TextView bloodMinLTv;

    @BindView(R.id.blood_avg_h_tv)
    TextView bloodAvgHTv;

    @BindView(R.id.blood_avg_l_tv)
    TextView bloodAvgLTv;

    @BindView(R.id.hb_chart)
    LineChart lineChart;

    @BindView(R.id.hr_day_list)
    SwipeRecyclerView hrDayListView;

    XAxis xAxis;

    YAxis yAxis;


    private int dataType=0;//0==day,1==week,2:==month
    /**
     * Number of points in the last chart data set. It stays -1 until setChartViewData runs, and
     * the day-page label rules in getChartXval branch on it.
     */
    private int realCount=-1;//实际点数

    private DayBloodListAdapter dayBloodListAdapter;

    /**
     * Stores the page type in the arguments bundle so onCreate can read it back, also when the
     * system recreates the fragment from saved state.
     */
    public static BloodDataShowFragment newInstance(int dataType){
        BloodDataShowFragment bloodDataShowFragment=new BloodDataShowFragment();
        //传参
        Bundle bundle=new Bundle();
        bundle.putInt("dataType",dataType);
        bloodDataShowFragment.setArguments(bundle);
        return bloodDataShowFragment;
    }


    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_blood_data_show;
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the value newInstance stored; the fragment must be created through newInstance,
        // since getArguments() is used here without a null check.
        dataType=getArguments().getInt("dataType");
        LogUtils.e("dataType===>"+dataType);
    }

    @Override
    protected void init() {
        initChartViewCfg();
        // Only day pages build the list adapter. For other types dayBloodListAdapter stays null, so
        // updateDayBloodList is only meant for day pages.
        if(dataType==0){
            //血压数据列表
            hrDayListView.setVisibility(View.VISIBLE);
            dayBloodListAdapter = new DayBloodListAdapter((BaseActivity)getActivity());
            hrDayListView.addItemDecoration(new DefaultItemDecoration(
                    ContextCompat.getColor(getActivity(), R.color.line_color)));
            hrDayListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            hrDayListView.setAdapter(dayBloodListAdapter);
        }else {
            hrDayListView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 初始化表配置
     */
    private void initChartViewCfg(){
        // Zooming is off and only the left axis is shown, so the ranges set here and in
        // setChartViewData decide what is visible.
        lineChart.getDescription().setEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.setNoDataText(getString(R.string.no_more_data));
        //是否绘制边框
        lineChart.setDrawBorders(true);
        //边框显示的样式
        lineChart.setBorderColor(getContext().getResources().getColor(R.color.gray));
        //设置图例是否生效
        lineChart.getLegend().setEnabled(false);

        xAxis=lineChart.getXAxis();
        xAxis.setDrawAxisLine(true);//绘制轴线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //设置x轴最小值
        xAxis.setAxisMinimum(0f);
        // Labels are computed at draw time, so they follow the current dataType and realCount
        // rather than the values at setup.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                LogUtils.e("血压 xAxis===>"+value);
                return getChartXval(value);
            }
        });
        yAxis=lineChart.getAxisLeft();
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Starting range is 0 to 120 with five evenly spaced labels forced (0, 30, 60, 90, 120);
        // setChartViewData later replaces the maximum.
        yAxis.setAxisMaximum(120f);
        yAxis.setAxisMinimum(0f);
        yAxis.setLabelCount(5,true);
    }

    /**
     * 更新平均值，最大值，最小值
     * @param dbCountBloodBean
     */
    public void updateShowAvgMaxMin(DbCountBloodBean dbCountBloodBean){
        // Skips the update when the fragment is detached or its views are not bound, since the
        // setters below would fail on null views.
        if(getActivity()==null||bloodAvgHTv==null){
            return ;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null summary shows "--" in all six fields instead of leaving the earlier
                // numbers.
                if(dbCountBloodBean==null){
                    bloodMaxHTv.setText("--");
                    bloodMaxLTv.setText("--");
                    bloodAvgHTv.setText("--");
                    bloodAvgLTv.setText("--");
                    bloodMinHTv.setText("--");
                    bloodMinLTv.setText("--");
                }else {
                    // Each number is turned into text by concatenating it with an empty string.
                    bloodMaxHTv.setText(dbCountBloodBean.getMaxH()+"");
                    bloodMaxLTv.setText(dbCountBloodBean.getMaxL()+"");
                    bloodAvgHTv.setText(dbCountBloodBean.getAvgH()+"");
                    bloodAvgLTv.setText(dbCountBloodBean.getAvgL()+"");
                    bloodMinHTv.setText(dbCountBloodBean.getMinH()+"");
                    bloodMinLTv.setText(dbCountBloodBean.getMinL()+"");
                }
            }
        });
    }

    /**
     * 天数据列表
     * @param dayBloodEntityList
     */
    public void updateDayBloodList(List<DayBloodEntity> dayBloodEntityList){
        // Same guard as updateShowAvgMaxMin; the adapter itself exists only on day pages, where
        // init creates it.
        if(getActivity()==null||hrDayListView==null){
            return ;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dayBloodListAdapter.setList(dayBloodEntityList);
            }
        });
    }


    /**
     * Maps an x value to its label by page type. Week pages map 0..6 to the Sunday..Saturday
     * strings and anything else to empty text. Month pages show the index plus one, so 0 becomes
     * "1". Day pages with more than two points, and any other type, show the value truncated to an
     * int. Day pages with at most two points use fixed labels chosen by realCount.
     */
    public String getChartXval(float value){

        int xValue=(int) value;
        if(dataType==1){
            //周
            String[] weekArr={
                    getString(R.string.sun_txt),
                    getString(R.string.mon_txt),
                    getString(R.string.tue_txt),
                    getString(R.string.wed_txt),
                    getString(R.string.thu_txt),
                    getString(R.string.fri_txt),
                    getString(R.string.sat_txt)};
            if(xValue>=0&&xValue<=6){
                return weekArr[xValue];
            }else {
                return "";
            }
        }else if(dataType==0&&realCount<=2){


            //根据实际点数显示点|【应该是1个点或者2个点】

            LogUtils.e("xAxis.getLabelCount()=="+xAxis.getLabelCount());
            LogUtils.e("xAxis.getAxisMaximum()=="+xAxis.getAxisMaximum());
            LogUtils.e("realCount=="+realCount);


           // With one point: x -1 gives "0", x 0 gives "1", any other value "2".
           if(realCount==1){

               if(value==-1){
                   return "0";
               }else if(value==0f){
                   return "1";
               }else {
                   return "2";
               }


            }else {

                // Covers realCount 0 and 2, and also -1 before any data: x 0 gives "0", x 0.5
                // gives "1", any other value "2".
                if(value==0){
                    return "0";
                }else if(value==0.5){
                    return "1";
                }else {
                    return "2";
                }
            }
        }else if(dataType==2){
            return String.format("%d",xValue+1);
        }
        else {
            return String.format("%d",xValue);
        }
    }



    /**
     * Takes the high and low series built by the caller, the y maximum and the point count, then
     * styles both and shows them together in one LineData.
     */
    public void setChartViewData(LineDataSet highSet,LineDataSet lowSet,
                                 int maxYval,int size){
        if(getActivity()==null||bloodAvgHTv==null){
            return ;
        }

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set before the redraw so getChartXval sees the new count; e.g. size 20 gives an
                // x range of 0 to 19 with 19 labels requested.
                realCount=size;
                xAxis.setLabelCount(size-1);
                xAxis.setAxisMaximum(size-1);//设置最大单位

                xAxis.setAxisMinimum(0f);

                // Replaces the 120 cap from initChartViewCfg so the scale follows the caller's
                // maximum.
                yAxis.setAxisMaximum(maxYval);//设置y轴的最大值尺度

                lowSet.setColor(getContext().getResources().getColor(R.color.more_bh_color_l));
                lowSet.setCircleColor(getContext().getResources().getColor(R.color.more_bh_color_l));

                lowSet.setMode(LineDataSet.Mode.LINEAR);
                lowSet.setDrawValues(false);
                lowSet.setHighlightEnabled(false);
                lowSet.setLineWidth(1.75f);




                // Both series get the same styling apart from colour: straight segments, no value
                // text, no highlight on tap.
                highSet.setColor(getContext().getResources().getColor(R.color.more_bh_color_h));
                highSet.setCircleColor(getContext().getResources().getColor(R.color.more_bh_color_h));

                highSet.setMode(LineDataSet.Mode.LINEAR);
                highSet.setDrawValues(false);
                highSet.setHighlightEnabled(false);
                highSet.setLineWidth(1.75f);

                // The high series is added first and the low series second.
                LineData lineData=new LineData(highSet);
                lineData.addDataSet(lowSet);

                // invalidate() makes the chart redraw with the new data and axis settings.
                lineChart.setData(lineData);
                //刷新显示
                lineChart.invalidate();

            }
        });

    }


}
