/*
 * Binds the activity's title bar and radio group by id, searching from the window's decor view by
 * default, and clears both fields on unbind, which can be called only once.
 */
package com.mitario.bracelet.home.history.temp;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class TempHistoryActivity_ViewBinding implements Unbinder {
  private TempHistoryActivity target;

  @UiThread
  public TempHistoryActivity_ViewBinding(TempHistoryActivity target) {
    // Uses the whole window's decor view as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempHistoryActivity_ViewBinding(TempHistoryActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.more_title_btns, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempHistoryActivity target = this.target;
    // A second unbind throws; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.radioGroup = null;
  }
}
