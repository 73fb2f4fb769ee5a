/*
 * Binds WeightActivity's title bar, wheel and confirm button by id under a root view, and forwards
 * debounced confirm clicks to target.click. unbind clears these fields and the listener once and
 * throws IllegalStateException if it is called again.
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

public class WeightActivity_ViewBinding implements Unbinder {
  private WeightActivity target;

  private View view7f090094;

  @UiThread
  public WeightActivity_ViewBinding(WeightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeightActivity_ViewBinding(final WeightActivity target, View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.data_picker = Utils.findRequiredViewAsType(source, R.id.data_picker, "field 'data_picker'", LoopView.class);
    // A single lookup serves both the button field and its click handler, so the error text names
    // both.
    view = Utils.findRequiredView(source, R.id.btn_config, "field 'btn_config' and method 'click'");
    // castView fails with an error if the view found for this id is not a Button.
    target.btn_config = Utils.castView(view, R.id.btn_config, "field 'btn_config'", Button.class);
    view7f090094 = view;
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
    WeightActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.data_picker = null;
    target.btn_config = null;

    // Removing the listener releases its reference to the activity.
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
