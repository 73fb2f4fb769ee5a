/*
 * Connects AllContactsActivity's two @BindView fields to views in its layout and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view. A missing or
 * wrongly typed view makes findRequiredViewAsType throw during construction.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chezi008.libcontacts.widget.ContactView;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class AllContactsActivity_ViewBinding implements Unbinder {
  private AllContactsActivity target;

  @UiThread
  public AllContactsActivity_ViewBinding(AllContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllContactsActivity_ViewBinding(AllContactsActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.contactView = Utils.findRequiredViewAsType(source, R.id.contactView, "field 'contactView'", ContactView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllContactsActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.contactView = null;
  }
}
