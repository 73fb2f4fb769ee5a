/*
 * Binds the fragment's annotated views by id from the inflated layout into its fields, and clears
 * the same fields when unbound. The constructor runs on the UI thread against the fragment's root
 * view, and unbind can be called only once.
 */
package com.mitario.bracelet.home.history.temp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.mitario.bracelet.R;

public class TempDataShowFragment_ViewBinding implements Unbinder {
  private TempDataShowFragment target;

  @UiThread
  public TempDataShowFragment_ViewBinding(TempDataShowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so every id here must exist in the fragment's layout.
    target.hrAvgTv = Utils.findRequiredViewAsType(source, R.id.hr_avg_tv, "field 'hrAvgTv'", TextView.class);
    target.hrMaxTv = Utils.findRequiredViewAsType(source, R.id.hr_max_tv, "field 'hrMaxTv'", TextView.class);
    target.hrMinTv = Utils.findRequiredViewAsType(source, R.id.hr_min_tv, "field 'hrMinTv'", TextView.class);
    target.dayHrTipTv = Utils.findRequiredViewAsType(source, R.id.day_hr_tip, "field 'dayHrTipTv'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.hb_chart, "field 'lineChart'", LineChart.class);
    target.hr_avg_unit_tv = Utils.findRequiredViewAsType(source, R.id.hr_avg_unit_tv, "field 'hr_avg_unit_tv'", TextView.class);
    target.hr_max_unit_tv = Utils.findRequiredViewAsType(source, R.id.hr_max_unit_tv, "field 'hr_max_unit_tv'", TextView.class);
    target.hr_min_unit_tv = Utils.findRequiredViewAsType(source, R.id.hr_min_unit_tv, "field 'hr_min_unit_tv'", TextView.class);
    target.hrDayListView = Utils.findRequiredViewAsType(source, R.id.hr_day_list, "field 'hrDayListView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempDataShowFragment target = this.target;
    // A second unbind fails here; target is cleared first so this binding no longer holds the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the fragment's null checks skip updates after its views are
    // destroyed.
    target.hrAvgTv = null;
    target.hrMaxTv = null;
    target.hrMinTv = null;
    target.dayHrTipTv = null;
    target.lineChart = null;
    target.hr_avg_unit_tv = null;
    target.hr_max_unit_tv = null;
    target.hr_min_unit_tv = null;
    target.hrDayListView = null;
  }
}
