/*
 * Butter Knife binding that fills the fragment's seven annotated view fields from the inflated
 * layout and clears them again on unbind. The constructor looks up each id as a required view of
 * the field's type. Because unbind sets the fields to null, the fragment's null checks skip UI
 * work once the view is released.
 */
package com.mitario.bracelet.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.view.MyCircleBar;

public class Stepfragment_ViewBinding implements Unbinder {
  private Stepfragment target;

  @UiThread
  public Stepfragment_ViewBinding(Stepfragment target, View source) {
    this.target = target;

    // Throws if an id is missing or its view has the wrong type, and the message names the field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.sportDistanceTv = Utils.findRequiredViewAsType(source, R.id.mileage_txt, "field 'sportDistanceTv'", TextView.class);
    target.sportCalorieTv = Utils.findRequiredViewAsType(source, R.id.heat_txt, "field 'sportCalorieTv'", TextView.class);
    target.myCircleBar = Utils.findRequiredViewAsType(source, R.id.show_progress, "field 'myCircleBar'", MyCircleBar.class);
    target.mBarChart = Utils.findRequiredViewAsType(source, R.id.mBarChart, "field 'mBarChart'", BarChart.class);
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Stepfragment target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.sportDistanceTv = null;
    target.sportCalorieTv = null;
    target.myCircleBar = null;
    target.mBarChart = null;
    target.view_status_bar = null;
    target.titleBar = null;
  }
}
