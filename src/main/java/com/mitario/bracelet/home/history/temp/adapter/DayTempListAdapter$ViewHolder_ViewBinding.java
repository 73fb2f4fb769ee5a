/*
 * Fills the adapter holder's time, value and unit TextViews from the row view by id, and unbind
 * sets all three back to null, throwing if called once more.
 */
package com.mitario.bracelet.home.history.temp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;

public class DayTempListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DayTempListAdapter.ViewHolder target;

  @UiThread
  public DayTempListAdapter$ViewHolder_ViewBinding(DayTempListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each of the three ids must be in the row layout as a TextView, or this lookup throws with
    // the field name in its message.
    target.hrBloodTimeTv = Utils.findRequiredViewAsType(source, R.id.item_child_hr_datetime_tv, "field 'hrBloodTimeTv'", TextView.class);
    target.hrBloodDataTv = Utils.findRequiredViewAsType(source, R.id.item_child_hr_data_tv, "field 'hrBloodDataTv'", TextView.class);
    target.hrBloodUnitTv = Utils.findRequiredViewAsType(source, R.id.item_child_hr_unit_tv, "field 'hrBloodUnitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayTempListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hrBloodTimeTv = null;
    target.hrBloodDataTv = null;
    target.hrBloodUnitTv = null;
  }
}
