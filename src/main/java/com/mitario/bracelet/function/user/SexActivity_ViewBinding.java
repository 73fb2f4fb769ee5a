/*
 * Binds SexActivity's title, two images and confirm button to its layout and sends clicks from all
 * three clickable views to the single click method, which tells them apart by view id. unbind
 * clears the four fields and detaches the three listeners, and may run only once.
 */
package com.mitario.bracelet.function.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class SexActivity_ViewBinding implements Unbinder {
  private SexActivity target;

  /**
   * Each of the three clickable views is kept in its own field so unbind can remove its listener.
   */
  private View view7f09008c;

  private View view7f09012d;

  private View view7f090094;

  @UiThread
  public SexActivity_ViewBinding(SexActivity target) {
    // Uses the decor view as root, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexActivity_ViewBinding(final SexActivity target, View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    // Lookups are required: a layout without this id makes the constructor throw rather than leave
    // a null field.
    view = Utils.findRequiredView(source, R.id.boy, "field 'iv_boy' and method 'click'");
    target.iv_boy = Utils.castView(view, R.id.boy, "field 'iv_boy'", ImageView.class);
    view7f09008c = view;
    // Debouncing drops quick repeat taps, so a double tap on the image reaches setSexValue through
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.girl, "field 'iv_girl' and method 'click'");
    target.iv_girl = Utils.castView(view, R.id.girl, "field 'iv_girl'", ImageView.class);
    view7f09012d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_config, "field 'btn_config' and method 'click'");
    target.btn_config = Utils.castView(view, R.id.btn_config, "field 'btn_config'", Button.class);
    view7f090094 = view;
    // The confirm button shares the same click method; debouncing keeps save and finish to one run
    // per tap.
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
    SexActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.iv_boy = null;
    target.iv_girl = null;
    target.btn_config = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f09012d.setOnClickListener(null);
    view7f09012d = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
