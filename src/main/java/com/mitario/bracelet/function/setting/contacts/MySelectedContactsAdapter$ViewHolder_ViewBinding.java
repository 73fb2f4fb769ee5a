/*
 * Finds the four views of one contact row for a MySelectedContactsAdapter.ViewHolder and nulls
 * them on unbind. Only the two-argument constructor exists, because the holder supplies its own
 * item view through ButterKnife.bind in its constructor. A missing or wrongly typed view makes
 * findRequiredViewAsType throw.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;

public class MySelectedContactsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MySelectedContactsAdapter.ViewHolder target;

  @UiThread
  public MySelectedContactsAdapter$ViewHolder_ViewBinding(MySelectedContactsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.contacts_name_tv = Utils.findRequiredViewAsType(source, R.id.contacts_name_tv, "field 'contacts_name_tv'", TextView.class);
    target.contacts_phone_tv = Utils.findRequiredViewAsType(source, R.id.contacts_phone_tv, "field 'contacts_phone_tv'", TextView.class);
    // The drag handle and the select mark are both ImageViews; selection is shown by swapping the
    // select and unselect images.
    target.contacts_iv_touch = Utils.findRequiredViewAsType(source, R.id.contacts_iv_touch, "field 'contacts_iv_touch'", ImageView.class);
    target.contacts_cb = Utils.findRequiredViewAsType(source, R.id.contacts_cb, "field 'contacts_cb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelectedContactsAdapter.ViewHolder target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contacts_name_tv = null;
    target.contacts_phone_tv = null;
    target.contacts_iv_touch = null;
    target.contacts_cb = null;
  }
}
