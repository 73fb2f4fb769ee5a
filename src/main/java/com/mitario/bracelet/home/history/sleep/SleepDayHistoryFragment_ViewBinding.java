/*
 * Finds the pager and tab strip by id under source and stores them on the fragment, and unbind
 * sets both fields to null so the fragment holds neither view.
 */
package com.mitario.bracelet.home.history.sleep;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitario.bracelet.R;

public class SleepDayHistoryFragment_ViewBinding implements Unbinder {
  private SleepDayHistoryFragment target;

  @UiThread
  public SleepDayHistoryFragment_ViewBinding(SleepDayHistoryFragment target, View source) {
    this.target = target;

    // Here the pager is looked up first, so a missing pager id throws before the tab strip is
    // checked.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.stb_title = Utils.findRequiredViewAsType(source, R.id.stb_title, "field 'stb_title'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepDayHistoryFragment target = this.target;
    // The first unbind leaves target null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.stb_title = null;
  }
}
