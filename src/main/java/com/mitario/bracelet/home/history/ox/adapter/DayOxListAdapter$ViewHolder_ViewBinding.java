/*
 * Binds a DayOxListAdapter.ViewHolder's two text views from its item view, and clears them again
 * on unbind.
 */
package com.mitario.bracelet.home.history.ox.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;

public class DayOxListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayOxListAdapter.ViewHolder target;

  @UiThread
  public DayOxListAdapter$ViewHolder_ViewBinding(DayOxListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the layout lacks that id or the view
    // isn't a TextView, so the holder never keeps a null view.
    target.hrBloodTimeTv = Utils.findRequiredViewAsType(source, R.id.item_child_hr_datetime_tv, "field 'hrBloodTimeTv'", TextView.class);
    target.hrBloodDataTv = Utils.findRequiredViewAsType(source, R.id.item_child_hr_data_tv, "field 'hrBloodDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayOxListAdapter.ViewHolder target = this.target;
    // The target is cleared first, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hrBloodTimeTv = null;
    target.hrBloodDataTv = null;
  }
}
