/*
 * Attaches the fragment's six views (three value labels, the tip, the chart and the swipe list) to
 * its fields by id, and nulls them on unbind. The fragment's update methods check hrAvgTv or
 * hrDayListView for null, so after unbind those calls are skipped.
 */
package com.mitario.bracelet.home.history.ox;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.mitario.bracelet.R;

public class OxDataShowFragment_ViewBinding implements Unbinder {
  private OxDataShowFragment target;

  /**
   * Each lookup throws if its id is missing from source or the view has another type, so the
   * layout must hold all six views.
   */
  @UiThread
  public OxDataShowFragment_ViewBinding(OxDataShowFragment target, View source) {
    this.target = target;

    target.hrAvgTv = Utils.findRequiredViewAsType(source, R.id.hr_avg_tv, "field 'hrAvgTv'", TextView.class);
    target.hrMaxTv = Utils.findRequiredViewAsType(source, R.id.hr_max_tv, "field 'hrMaxTv'", TextView.class);
    target.hrMinTv = Utils.findRequiredViewAsType(source, R.id.hr_min_tv, "field 'hrMinTv'", TextView.class);
    target.dayHrTipTv = Utils.findRequiredViewAsType(source, R.id.day_hr_tip, "field 'dayHrTipTv'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.hb_chart, "field 'lineChart'", LineChart.class);
    target.hrDayListView = Utils.findRequiredViewAsType(source, R.id.hr_day_list, "field 'hrDayListView'", SwipeRecyclerView.class);
  }

  /**
   * This runs once; a second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OxDataShowFragment target = this.target;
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
