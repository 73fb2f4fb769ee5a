/*
 * Binds the history screen's title bar and radio group to the activity's fields, and clears them
 * on unbind. The one-argument constructor searches the whole window.
 */
package com.mitario.bracelet.home.history.ox;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class OxHistoryActivity_ViewBinding implements Unbinder {
  private OxHistoryActivity target;

  @UiThread
  public OxHistoryActivity_ViewBinding(OxHistoryActivity target) {
    // The decor view is the window's root, so any id in the activity layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OxHistoryActivity_ViewBinding(OxHistoryActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.more_title_btns, "field 'radioGroup'", RadioGroup.class);
  }

  /**
   * This is allowed once; calling it again throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    OxHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.radioGroup = null;
  }
}
