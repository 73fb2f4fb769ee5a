/*
 * Binds SleepHistoryActivity's title bar, sliding tab strip and view pager fields to views from
 * its layout, and clears them on unbind. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches any root it is given.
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
import com.mitario.bracelet.base.title.TitleBar;

public class SleepHistoryActivity_ViewBinding implements Unbinder {
  private SleepHistoryActivity target;

  @UiThread
  public SleepHistoryActivity_ViewBinding(SleepHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepHistoryActivity_ViewBinding(SleepHistoryActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has a different
    // class, so a layout change must keep these ids and types.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.stb_title = Utils.findRequiredViewAsType(source, R.id.stb_title, "field 'stb_title'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call fail with the exception above
    // instead of repeating the work.
    this.target = null;

    target.tb_title = null;
    target.stb_title = null;
    target.viewPager = null;
  }
}
