/*
 * Binds HeartFragment's tab strip, pager and status-bar view from the inflated layout. It routes
 * clicks on the history button to the fragment's click method, through a listener that ignores
 * repeated clicks arriving together. unbind clears those fields and the listener, and may run only
 * once.
 */
package com.mitario.bracelet.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ys.module.view.MyViewPager;
import com.mitario.bracelet.R;

public class HeartFragment_ViewBinding implements Unbinder {
  private HeartFragment target;

  private View bhRightBtn;

  @UiThread
  public HeartFragment_ViewBinding(final HeartFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or of the wrong type, naming the field in
    // the message.
    target.stb_title = Utils.findRequiredViewAsType(source, R.id.stb_title, "field 'stb_title'", SlidingTabLayout.class);
    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.heartViewPager, "field 'myViewPager'", MyViewPager.class);
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    View view;
    view = Utils.findRequiredView(source, R.id.bh_right_btn, "method 'click'");
    bhRightBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stb_title = null;
    target.myViewPager = null;
    target.view_status_bar = null;

    bhRightBtn.setOnClickListener(null);
    bhRightBtn = null;
  }
}
