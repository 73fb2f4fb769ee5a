/*
 * Binds the eight views of BloodDataShowFragment from the given root view and sets them back to
 * null in unbind.
 */
package com.mitario.bracelet.home.history.blood;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.mitario.bracelet.R;

public class BloodDataShowFragment_ViewBinding implements Unbinder {
  private BloodDataShowFragment target;

  @UiThread
  public BloodDataShowFragment_ViewBinding(BloodDataShowFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has another type, so layout and fields must match.
    target.bloodMaxHTv = Utils.findRequiredViewAsType(source, R.id.blood_max_h_tv, "field 'bloodMaxHTv'", TextView.class);
    target.bloodMaxLTv = Utils.findRequiredViewAsType(source, R.id.blood_max_l_tv, "field 'bloodMaxLTv'", TextView.class);
    target.bloodMinHTv = Utils.findRequiredViewAsType(source, R.id.blood_min_h_tv, "field 'bloodMinHTv'", TextView.class);
    target.bloodMinLTv = Utils.findRequiredViewAsType(source, R.id.blood_min_l_tv, "field 'bloodMinLTv'", TextView.class);
    target.bloodAvgHTv = Utils.findRequiredViewAsType(source, R.id.blood_avg_h_tv, "field 'bloodAvgHTv'", TextView.class);
    target.bloodAvgLTv = Utils.findRequiredViewAsType(source, R.id.blood_avg_l_tv, "field 'bloodAvgLTv'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.hb_chart, "field 'lineChart'", LineChart.class);
    target.hrDayListView = Utils.findRequiredViewAsType(source, R.id.hr_day_list, "field 'hrDayListView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodDataShowFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, the fragment's checks on bloodAvgHTv and hrDayListView make its update
    // methods return early.
    target.bloodMaxHTv = null;
    target.bloodMaxLTv = null;
    target.bloodMinHTv = null;
    target.bloodMinLTv = null;
    target.bloodAvgHTv = null;
    target.bloodAvgLTv = null;
    target.lineChart = null;
    target.hrDayListView = null;
  }
}
