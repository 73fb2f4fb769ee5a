/*
 * Connects a DayBloodListAdapter.ViewHolder to its two text views: the constructor looks each one
 * up under the given root view and stores it in the holder, and unbind later clears both fields
 * and drops the holder.
 */
package com.mitario.bracelet.home.history.blood.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;

public class DayBloodListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayBloodListAdapter.ViewHolder target;

  @UiThread
  public DayBloodListAdapter$ViewHolder_ViewBinding(DayBloodListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.hrBloodTimeTv = Utils.findRequiredViewAsType(source, R.id.item_child_hr_datetime_tv, "field 'hrBloodTimeTv'", TextView.class);
    target.hrBloodDataTv = Utils.findRequiredViewAsType(source, R.id.item_child_hr_data_tv, "field 'hrBloodDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayBloodListAdapter.ViewHolder target = this.target;
    // A second unbind call throws, since the holder reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hrBloodTimeTv = null;
    target.hrBloodDataTv = null;
  }
}
