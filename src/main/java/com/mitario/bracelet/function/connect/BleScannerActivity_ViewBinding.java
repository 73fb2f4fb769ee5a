/*
 * Connects BleScannerActivity's title bar and device list fields to views in its layout, and
 * clears them again on unbind. The one-argument constructor searches from the activity window's
 * decor view. findRequiredViewAsType looks each view up by id and casts it; if a view is missing
 * or has the wrong type it throws an exception whose message uses the quoted field description.
 */
package com.mitario.bracelet.function.connect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class BleScannerActivity_ViewBinding implements Unbinder {
  private BleScannerActivity target;

  @UiThread
  public BleScannerActivity_ViewBinding(BleScannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleScannerActivity_ViewBinding(BleScannerActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rlc_blue_device, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleScannerActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.rv_list = null;
  }
}
