/*
 * Binds the fragment's three period labels, unit label, bar chart and three value text views to
 * views found under a given root, and sets them all back to null on unbind. Only the two-argument
 * constructor exists, so the caller must supply the root view to search.
 */
package com.mitario.bracelet.home.history.step;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.mitario.bracelet.R;

public class StepDataShowFragment_ViewBinding implements Unbinder {
  private StepDataShowFragment target;

  @UiThread
  public StepDataShowFragment_ViewBinding(StepDataShowFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another class. This shows a
    // layout mismatch at bind time instead of leaving null fields for later.
    target.stepLabelWithTypeTv = Utils.findRequiredViewAsType(source, R.id.step_lable_with_type, "field 'stepLabelWithTypeTv'", TextView.class);
    target.distanceLabelWithTypeTv = Utils.findRequiredViewAsType(source, R.id.distance_lable_with_type, "field 'distanceLabelWithTypeTv'", TextView.class);
    target.calorieLabelWithTypeTv = Utils.findRequiredViewAsType(source, R.id.calorie_lable_with_type, "field 'calorieLabelWithTypeTv'", TextView.class);
    target.labDanwei = Utils.findRequiredViewAsType(source, R.id.labDanwei, "field 'labDanwei'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.stepts_chart, "field 'barChart'", BarChart.class);
    target.stepDataTv = Utils.findRequiredViewAsType(source, R.id.step_data_tv, "field 'stepDataTv'", TextView.class);
    target.distanceDataTv = Utils.findRequiredViewAsType(source, R.id.distance_data_tv, "field 'distanceDataTv'", TextView.class);
    target.calorieDataTv = Utils.findRequiredViewAsType(source, R.id.calorie_data_tv, "field 'calorieDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepDataShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, which is what the null checks in updateData and
    // setBarData test for.
    target.stepLabelWithTypeTv = null;
    target.distanceLabelWithTypeTv = null;
    target.calorieLabelWithTypeTv = null;
    target.labDanwei = null;
    target.barChart = null;
    target.stepDataTv = null;
    target.distanceDataTv = null;
    target.calorieDataTv = null;
  }
}
