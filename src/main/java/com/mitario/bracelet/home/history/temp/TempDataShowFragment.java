/*
 * Shows one temperature history page: a line chart, average/maximum/minimum readouts and, for the
 * day type only, a list of that day's readings. The dataType argument read in onCreate picks the
 * x-axis labelling and whether the list is built. init sets up the chart and keeps the xAxis and
 * yAxis references that setChartViewData later changes, so init must run before any data is
 * pushed. A parent pushes data through setChartViewData, updateShowAvgMaxMin and
 * updateDayTempList; each posts its work to the UI thread and returns early while the activity or
 * a checked view is null. setChartViewData also stores the point count in realCount, which the
 * x-axis formatter reads when labels are drawn.
 */
package com.mitario.bracelet.home.history.temp;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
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
import com.mitario.bracelet.databaseMoudle.temp.DayTempEntity;
import com.mitario.bracelet.home.history.temp.adapter.DayTempListAdapter;
import com.mitario.bracelet.utils.UnitUtils;

import java.util.List;

/**
 * @desc : 体温数据显示界面
 */
public class TempDataShowFragment extends BaseFragment {

  /**
   * Set by TempDataShowFragment_ViewBinding and nulled on unbind; the update methods test hrAvgTv
   * or hrDayListView to skip work once the views are gone.
   */
  @BindView(R.id.hr_avg_tv)
  TextView hrAvgTv;
  @BindView(R.id.hr_max_tv)
  TextView hrMaxTv;
  @BindView(R.id.hr_min_tv)
  TextView hrMinTv;
  @BindView(R.id.hb_chart)
  LineChart lineChart;
  @BindView(R.id.day_hr_tip)
  TextView dayHrTipTv;//每日计次数据列表tip
  @BindView(R.id.hr_avg_unit_tv)
  TextView hr_avg_unit_tv;
  @BindView(R.id.hr_max_unit_tv)
  TextView hr_max_unit_tv;
  @BindView(R.id.hr_min_unit_tv)
  TextView hr_min_unit_tv;
  @BindView(R.id.hr_day_list)
  SwipeRecyclerView hrDayListView;

  /**
   * Overwritten from the arguments in onCreate, so a value set through setDataType before onCreate
   * does not survive it.
   */
  private int dataType = 0;//0:日计次；1：周计次；2：月计次
  private XAxis xAxis;
  private YAxis yAxis;
  private DayTempListAdapter dayTempListAdapter;

  /**
   * Stores the type in the arguments Bundle, which the fragment manager keeps when it recreates
   * the fragment, not only in the field.
   */
  public static TempDataShowFragment newInstance(int dataType){
    TempDataShowFragment dataShowFragment=new TempDataShowFragment();
    Bundle bundle=new Bundle();
    bundle.putInt("dataType",dataType);
    dataShowFragment.setArguments(bundle);
    return dataShowFragment;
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
    // Needs arguments from newInstance; a fragment built without them gets null from
    // getArguments() and throws here.
    dataType=getArguments().getInt("dataType");
    LogUtils.e("dataType===>"+dataType);
  }

  @Override
  protected int setLayoutId() {
    return R.layout.fragment_temp_data_show;
  }

  /**
   * Only the day type (0) creates dayTempListAdapter, so updateDayTempList must not be called on
   * week or month instances.
   */
  @Override
  protected void init() {
    initChartViewCfg();
    if(dataType==0) {
      dayHrTipTv.setVisibility(View.VISIBLE);
      hrDayListView.setVisibility(View.VISIBLE);
      dayTempListAdapter = new DayTempListAdapter((BaseActivity) getActivity());
      hrDayListView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(getActivity(), R.color.line_color)));
      hrDayListView.setLayoutManager(new LinearLayoutManager(getActivity()));
      hrDayListView.setAdapter(dayTempListAdapter);
    }else{
      //日列表数据隐藏
      dayHrTipTv.setVisibility(View.GONE);
      // INVISIBLE keeps the list's space in the layout, while the tip above uses GONE.
      hrDayListView.setVisibility(View.INVISIBLE);
    }
    UnitUtils.setTextValue(hr_avg_unit_tv);
    UnitUtils.setTextValue(hr_max_unit_tv);
    UnitUtils.setTextValue(hr_min_unit_tv);
  }

  /**
   * Sets the chart's look once: no description, legend or right axis, no zooming, a gray border
   * and 10 extra units of bottom offset. Both axes start at zero; the y top of 120 holds only
   * until setChartViewData sets it from the data.
   */
  private void initChartViewCfg() {
    Description description = lineChart.getDescription();
    description.setEnabled(false);
    lineChart.setScaleEnabled(false);
    lineChart.getAxisRight().setEnabled(false);
    lineChart.setExtraOffsets(0, 0, 0, 10);
    lineChart.setNoDataText(getString(R.string.no_more_data));
    lineChart.setDrawBorders(true);
    lineChart.setBorderColor(getResources().getColor(R.color.gray));
    Legend legend = lineChart.getLegend();
    legend.setEnabled(false);

    xAxis = lineChart.getXAxis();
    //设置 X轴 显示在底部
    xAxis.setDrawAxisLine(true);
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    xAxis.setAxisMinimum(0);

    yAxis = lineChart.getAxisLeft();
    yAxis.setAxisMinimum(0);
    yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
    yAxis.setAxisMaximum(120);

    // Labels come from getChartXval, so they change with dataType and with realCount from the last
    // setChartViewData call.
    xAxis.setValueFormatter(new IAxisValueFormatter() {
      @Override
      public String getFormattedValue(float value, AxisBase axis) {
        LogUtils.e("心率HR xAxis===>"+value);
        return getChartXval(value);
      }
    });
  }

  /**
   * -1 until setChartViewData runs; after that, the number of points last plotted.
   */
  private int realCount=-1;
  /**
   * Turns an x position on the chart into its label text.
   */
  public String getChartXval(float value) {
    int vInt= (int) value;
    // Week type: positions 0 to 6 map to the weekday strings starting at Sunday, e.g. 3 gives the
    // Wednesday string; any position outside that range gives an empty label.
    if(dataType==1){
      String[] weeks = {getString(R.string.sun_txt),getString(R.string.mon_txt), getString(R.string.tue_txt), getString(R.string.wed_txt),getString(R.string.thu_txt),getString(R.string.fri_txt),getString(R.string.sat_txt)};
      if (vInt>=0&&vInt <= 6)
        return weeks[vInt];
      return "";
    }else if(dataType==0){
      // Day type with at most two points, which also covers -1 before any data: labels are
      // hard-coded "0", "1" and "2". With more points the branch falls through to the plain
      // integer at the end, e.g. 7.0 gives "7".
      if(realCount<=2) {
        LogUtils.e("xAxis.getLabelCount()=="+xAxis.getLabelCount());
        LogUtils.e("xAxis.getAxisMaximum()=="+xAxis.getAxisMaximum());
        // One point: -1 maps to "0", 0 to "1", and every other value to "2".
        if (realCount==1) {
          if (value == -1.0f) {
            return "0";
          } else if (value == 0) {
            return "1";
          } else {
            return "2";
          }
        }else{
          // Zero or two points: 0 gives "0", 0.5 gives "1", and any other value gives "2".
          if (value == 0) {
            return "0";
          } else if (value == 0.5) {
            return "1";
          }else {
            return "2";
          }
        }
      }
    }else if(dataType==2){
      // Month type counts from one: position 0 gives "1", and 29 gives "30".
      return String.format("%d",vInt+1);
    }
    // Other types, and the day type with more than two points, show the position cut down to an
    // integer.
    return String.format("%d",vInt);
  }

  /**
   * size is the number of entries in lineDataSet; the x range becomes 0 to size-1 with size-1
   * labels, e.g. 20 entries give a maximum of 19 and 19 labels. yMax arrives unconverted and is
   * converted here for the axis top.
   */
  public void setChartViewData(LineDataSet lineDataSet, float yMax, int size) {
    if(getActivity()==null||hrAvgTv==null)
      return;
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        xAxis.setLabelCount(size-1);
        // Set before invalidate so the formatter sees the new count when the chart redraws.
        realCount=size;
        xAxis.setAxisMaximum(size-1);
        xAxis.setAxisMinimum(0);
        LogUtils.e("xAxis===>"+xAxis.getLabelCount());
        LogUtils.e("xAxis=Size==>"+size);
        LogUtils.e("xAxis=Max==>"+xAxis.getAxisMaximum());
        // Leaves headroom above the maximum (°C, shown in the unit set), e.g. 37.0 gives a top of 38.25.
        yAxis.setAxisMaximum(UnitUtils.transTemp(yMax)+1.25f);
        // LineData holds the same data set object, so styling applied after wrapping still takes
        // effect when setData and invalidate run.
        LineData lineData = new LineData(lineDataSet);
        lineDataSet.setColor(getResources().getColor(R.color.more_bh_color));
        lineDataSet.setCircleColor(getResources().getColor(R.color.more_bh_color));
        lineDataSet.setMode(LineDataSet.Mode.LINEAR); // 设置是曲线还是折线图
        lineDataSet.setDrawValues(false); // 是否为数据集中的条目绘制数值
        lineDataSet.setHighlightEnabled(true); // 是否允许通过点击突出显示值（选择）
        lineDataSet.setLineWidth(1.75f); // 改变线条的粗细
        lineChart.setData(lineData);
        lineChart.invalidate();
      }
    });
  }

  /**
   * Values come in °C and show in the unit set.
   */
  public void updateShowAvgMaxMin(float max,float avg,float min){
    if(getActivity()==null||hrAvgTv==null)
      return;
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Each value is converted and then printed with two decimals, e.g. 36.5 becomes "36.50"
        // when transTemp leaves it unchanged.
        hrAvgTv.setText(String.format("%.2f",UnitUtils.transTemp(avg)));
        hrMaxTv.setText(String.format("%.2f",UnitUtils.transTemp(max)));
        hrMinTv.setText(String.format("%.2f",UnitUtils.transTemp(min)));
      }
    });

  }

  /**
   * Replaces the adapter's whole list; the guard checks hrDayListView rather than hrAvgTv.
   */
  public void updateDayTempList(List<DayTempEntity> dayTempEntityList) {
    if(getActivity()==null||hrDayListView==null)
      return;
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        dayTempListAdapter.setList(dayTempEntityList);
      }
    });
  }

}
