/*
 * Looks up the tab strip and pager under the given root and assigns them to the fragment's fields;
 * unbind nulls both and rejects later calls.
 */
package com.mitario.bracelet.home.history.ox;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.mitario.bracelet.R;

public class OxHistoryOfWeekFragment_ViewBinding implements Unbinder {
  private OxHistoryOfWeekFragment target;

  @UiThread
  public OxHistoryOfWeekFragment_ViewBinding(OxHistoryOfWeekFragment target, View source) {
    this.target = target;

    // Throws, naming stb_title, when the id is missing or holds a view of another class.
    target.stb_title = Utils.findRequiredViewAsType(source, R.id.stb_title, "field 'stb_title'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OxHistoryOfWeekFragment target = this.target;
    // Because target is cleared just below, this check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stb_title = null;
    target.viewPager = null;
  }
}
