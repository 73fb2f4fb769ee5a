/*
 * Wires the fragment's stb_title and viewPager fields to views found under source, and unbind
 * nulls them again along with its own reference to the fragment.
 */
package com.mitario.bracelet.home.history.hr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitario.bracelet.R;

public class HrHistoryOfMonthFragment_ViewBinding implements Unbinder {
  private HrHistoryOfMonthFragment target;

  @UiThread
  public HrHistoryOfMonthFragment_ViewBinding(HrHistoryOfMonthFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.stb_title = Utils.findRequiredViewAsType(source, R.id.stb_title, "field 'stb_title'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HrHistoryOfMonthFragment target = this.target;
    // Clearing target below makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stb_title = null;
    target.viewPager = null;
  }
}
