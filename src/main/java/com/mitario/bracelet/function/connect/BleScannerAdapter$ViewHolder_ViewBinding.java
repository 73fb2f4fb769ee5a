/*
 * Fills a scan list row's name, RSSI and address TextViews from the row view by id, and sets them
 * to null on unbind. The row holder's constructor reaches this binding through ButterKnife.bind. A
 * row layout without one of the three ids makes the lookup throw, naming the field.
 */
package com.mitario.bracelet.function.connect;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;

public class BleScannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BleScannerAdapter.ViewHolder target;

  @UiThread
  public BleScannerAdapter$ViewHolder_ViewBinding(BleScannerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.name, "field 'tv_device_name'", TextView.class);
    target.tv_device_rssi = Utils.findRequiredViewAsType(source, R.id.rssi, "field 'tv_device_rssi'", TextView.class);
    target.tv_device_address = Utils.findRequiredViewAsType(source, R.id.adress, "field 'tv_device_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BleScannerAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_name = null;
    target.tv_device_rssi = null;
    target.tv_device_address = null;
  }
}
