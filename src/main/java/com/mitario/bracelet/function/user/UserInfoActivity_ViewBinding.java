/*
 * Connects UserInfoActivity to its layout by finding each annotated view by resource id under a
 * root view and storing it in the matching field. It also gives the sex, age, height and weight
 * rows debounced click listeners that all forward to target.click. The target and the four
 * clickable views are kept so that unbind can later null the fields and detach the listeners.
 * unbind works once; a second call throws IllegalStateException.
 */
package com.mitario.bracelet.function.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * The four View fields hold the clickable rows only so that unbind can remove their listeners.
   */
  private View view7f0902b4;

  private View view7f090277;

  private View view7f090290;

  private View view7f0902c4;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view is the root, so lookups search the activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has the wrong type, the lookup fails with an error, and the
    // string names the field it was meant for.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.tv_sex_value = Utils.findRequiredViewAsType(source, R.id.tv_sex_value, "field 'tv_sex_value'", TextView.class);
    target.tv_age_value = Utils.findRequiredViewAsType(source, R.id.tv_age_value, "field 'tv_age_value'", TextView.class);
    target.tv_height_value = Utils.findRequiredViewAsType(source, R.id.tv_height_value, "field 'tv_height_value'", TextView.class);
    target.tv_weight_value = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tv_weight_value'", TextView.class);
    // The local view is reused for each row, so it is copied into a field before the next lookup
    // replaces it.
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'click'");
    view7f0902b4 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap opens the editor
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'click'");
    view7f090277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "method 'click'");
    view7f090290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "method 'click'");
    view7f0902c4 = view;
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
    UserInfoActivity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding drops its hold on the activity even
    // if a later step throws.
    this.target = null;

    target.tb_title = null;
    target.tv_sex_value = null;
    target.tv_age_value = null;
    target.tv_height_value = null;
    target.tv_weight_value = null;

    // Each anonymous listener refers to the target, so removing it stops the rows from holding the
    // activity after unbind.
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f090277.setOnClickListener(null);
    view7f090277 = null;
    view7f090290.setOnClickListener(null);
    view7f090290 = null;
    view7f0902c4.setOnClickListener(null);
    view7f0902c4 = null;
  }
}
