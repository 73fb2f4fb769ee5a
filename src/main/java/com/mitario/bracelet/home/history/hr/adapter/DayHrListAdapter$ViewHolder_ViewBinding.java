/*
 * Binds the two text views of a heart-rate list row to the holder's fields by view id, and clears
 * them again on unbind. Each lookup throws an exception if the id is missing or the view is not a
 * TextView.
 */
package com.mitario.bracelet.home.history.hr.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;

public class DayHrListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayHrListAdapter.ViewHolder target;

  @UiThread
  public DayHrListAdapter$ViewHolder_ViewBinding(DayHrListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.hrBloodTimeTv = Utils.findRequiredViewAsType(source, R.id.item_child_hr_datetime_tv, "field 'hrBloodTimeTv'", TextView.class);
    target.hrBloodDataTv = Utils.findRequiredViewAsType(source, R.id.item_child_hr_data_tv, "field 'hrBloodDataTv'", TextView.class);
  }

  /**
   * This can run only once, because a second call finds target already null and throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DayHrListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hrBloodTimeTv = null;
    target.hrBloodDataTv = null;
  }
}
