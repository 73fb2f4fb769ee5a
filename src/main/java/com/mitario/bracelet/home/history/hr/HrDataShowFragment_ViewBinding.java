/*
 * Wires HrDataShowFragment to its layout: the constructor finds the three summary text views, the
 * tip text, the line chart and the swipe list under the given root and stores them in the
 * fragment's fields, and unbind sets all six back to null.
 */
package com.mitario.bracelet.home.history.hr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.mitario.bracelet.R;

public class HrDataShowFragment_ViewBinding implements Unbinder {
  private HrDataShowFragment target;

  @UiThread
  public HrDataShowFragment_ViewBinding(HrDataShowFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from source or the
    // view has another type.
    target.hrAvgTv = Utils.findRequiredViewAsType(source, R.id.hr_avg_tv, "field 'hrAvgTv'", TextView.class);
    target.hrMaxTv = Utils.findRequiredViewAsType(source, R.id.hr_max_tv, "field 'hrMaxTv'", TextView.class);
    target.hrMinTv = Utils.findRequiredViewAsType(source, R.id.hr_min_tv, "field 'hrMinTv'", TextView.class);
    target.dayHrTipTv = Utils.findRequiredViewAsType(source, R.id.day_hr_tip, "field 'dayHrTipTv'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.hb_chart, "field 'lineChart'", LineChart.class);
    target.hrDayListView = Utils.findRequiredViewAsType(source, R.id.hr_day_list, "field 'hrDayListView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HrDataShowFragment target = this.target;
    // Unbinding twice throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hrAvgTv = null;
    target.hrMaxTv = null;
    target.hrMinTv = null;
    target.dayHrTipTv = null;
    target.lineChart = null;
    target.hrDayListView = null;
  }
}
