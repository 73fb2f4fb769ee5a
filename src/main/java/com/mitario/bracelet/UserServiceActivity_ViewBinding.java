/*
 * Finds the title bar and web view that UserServiceActivity declares with BindView in a given view
 * tree and assigns them to its fields. unbind reverses this and drops the target.
 */
package com.mitario.bracelet;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.base.title.TitleBar;

public class UserServiceActivity_ViewBinding implements Unbinder {
  private UserServiceActivity target;

  @UiThread
  public UserServiceActivity_ViewBinding(UserServiceActivity target) {
    // Searching the window decor view covers the whole activity layout, so the content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserServiceActivity_ViewBinding(UserServiceActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.wb_content, "field 'mWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail the check above and throw.
    this.target = null;

    target.tb_title = null;
    target.mWeb = null;
  }
}
