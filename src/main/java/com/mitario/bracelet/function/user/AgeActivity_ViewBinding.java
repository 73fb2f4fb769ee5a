/*
 * Connects AgeActivity's annotated fields to views in its layout and routes confirm-button clicks
 * to its click method, then undoes both in unbind. Every lookup is required, so the constructor
 * fails when an id is absent from the layout, and unbind may run only once.
 */
package com.mitario.bracelet.function.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class AgeActivity_ViewBinding implements Unbinder {
  private AgeActivity target;

  /**
   * Confirm button kept here so unbind can still remove its listener after the activity's field is
   * cleared.
   */
  private View view7f090094;

  @UiThread
  public AgeActivity_ViewBinding(AgeActivity target) {
    // Searches the window's decor view, so the activity layout must already be attached when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgeActivity_ViewBinding(final AgeActivity target, View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.data_picker = Utils.findRequiredViewAsType(source, R.id.data_picker, "field 'data_picker'", LoopView.class);
    // Looked up as a plain View first because the same view is both stored in the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_config, "field 'btn_config' and method 'click'");
    target.btn_config = Utils.castView(view, R.id.btn_config, "field 'btn_config'", Button.class);
    view7f090094 = view;
    // The debouncing listener drops rapid repeat taps, so one tap runs click, and with it save and
    // finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgeActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.data_picker = null;
    target.btn_config = null;

    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
