/*
 * Binds the activity's title bar and radio group fields, searching the window's decor view by
 * default or a given root, and clears both on unbind.
 */
package com.mitario.bracelet.home.history.step;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class StepHistoryActivity_ViewBinding implements Unbinder {
  private StepHistoryActivity target;

  @UiThread
  public StepHistoryActivity_ViewBinding(StepHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepHistoryActivity_ViewBinding(StepHistoryActivity target, View source) {
    this.target = target;

    // These lookups throw when an id is missing or belongs to another view class, so init can use
    // both fields without null checks.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.ms_title_btns, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepHistoryActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.radioGroup = null;
  }
}
