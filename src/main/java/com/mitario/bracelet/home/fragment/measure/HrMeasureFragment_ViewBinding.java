/*
 * Binds an HrMeasureFragment's result, measuring, no-data and heart views, its measure button and
 * its list to an inflated layout's views, and clears them on unbind. The constructor fetches each
 * view by id from the source view into the target's fields, and sends the button's clicks to
 * clickMeasure. The binding holds the target and the button view so that unbind can null each
 * field and remove the click listener. It accepts one unbind only.
 */
package com.mitario.bracelet.home.fragment.measure;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.mitario.bracelet.R;
import com.mitario.bracelet.view.MyHeartView;

public class HrMeasureFragment_ViewBinding implements Unbinder {
  private HrMeasureFragment target;

  private View testHbBtnView;

  @UiThread
  public HrMeasureFragment_ViewBinding(final HrMeasureFragment target, View source) {
    this.target = target;

    // A required view whose id is absent from the layout makes the lookup fail, and the quoted
    // field name appears in the error.
    target.viewOfResult = Utils.findRequiredView(source, R.id.show_instView, "field 'viewOfResult'");
    target.viewOfMeasure = Utils.findRequiredView(source, R.id.show_testing, "field 'viewOfMeasure'");
    target.myHeartView = Utils.findRequiredViewAsType(source, R.id.heartView, "field 'myHeartView'", MyHeartView.class);
    target.heartAnimView = Utils.findRequiredViewAsType(source, R.id.heart_rate, "field 'heartAnimView'", ImageView.class);
    target.viewOfNotData = Utils.findRequiredView(source, R.id.no_hb_tip_box, "field 'viewOfNotData'");
    View view;
    // The button is found once and used for the Button field, the click hookup and the kept
    // reference in testHbBtnView.
    view = Utils.findRequiredView(source, R.id.test_hb_btn, "field 'test_hb_btn' and method 'clickMeasure'");
    target.test_hb_btn = Utils.castView(view, R.id.test_hb_btn, "field 'test_hb_btn'", Button.class);
    testHbBtnView = view;
    // The debouncing listener ignores rapid repeat taps, so clickMeasure is not called for each
    // tap in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMeasure(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HrMeasureFragment target = this.target;
    // A cleared target means unbind already ran, and a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewOfResult = null;
    target.viewOfMeasure = null;
    target.myHeartView = null;
    target.heartAnimView = null;
    target.viewOfNotData = null;
    target.test_hb_btn = null;
    target.recyclerView = null;

    // The listener captures the fragment, so clearing it frees that reference along with the view.
    testHbBtnView.setOnClickListener(null);
    testHbBtnView = null;
  }
}
