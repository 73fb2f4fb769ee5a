/*
 * Connects ConnectActivity's four status TextViews to views in its layout by id and sets them to
 * null on unbind. The one-argument constructor searches from the window's decor view. A missing
 * view, or one of another type, makes the lookup throw an exception that names the field.
 */
package com.mitario.bracelet.function.connect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;

public class ConnectActivity_ViewBinding implements Unbinder {
  private ConnectActivity target;

  @UiThread
  public ConnectActivity_ViewBinding(ConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConnectActivity_ViewBinding(ConnectActivity target, View source) {
    this.target = target;

    target.connection_stocks = Utils.findRequiredViewAsType(source, R.id.connection_stocks, "field 'connection_stocks'", TextView.class);
    target.time_stocks = Utils.findRequiredViewAsType(source, R.id.time_stocks, "field 'time_stocks'", TextView.class);
    target.uinfo_stocks = Utils.findRequiredViewAsType(source, R.id.uinfo_stocks, "field 'uinfo_stocks'", TextView.class);
    target.step_stocks = Utils.findRequiredViewAsType(source, R.id.step_stocks, "field 'step_stocks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.connection_stocks = null;
    target.time_stocks = null;
    target.uinfo_stocks = null;
    target.step_stocks = null;
  }
}
