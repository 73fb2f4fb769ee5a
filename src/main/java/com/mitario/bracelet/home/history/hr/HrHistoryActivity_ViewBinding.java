/*
 * Wires HrHistoryActivity to its title bar and radio group, looked up under a root view and stored
 * in the activity, with unbind clearing both.
 */
package com.mitario.bracelet.home.history.hr;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class HrHistoryActivity_ViewBinding implements Unbinder {
  private HrHistoryActivity target;

  @UiThread
  public HrHistoryActivity_ViewBinding(HrHistoryActivity target) {
    // Without an explicit root, the activity window's decor view is searched, so the whole content
    // hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HrHistoryActivity_ViewBinding(HrHistoryActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.more_title_btns, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HrHistoryActivity target = this.target;
    // A second unbind throws, as the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.radioGroup = null;
  }
}
