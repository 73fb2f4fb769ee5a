/*
 * Connects MySelectedContactsSortActivity to its layout by finding the title bar, the
 * SwipeRecyclerView and the bottom view by id and storing them in the activity's fields. unbind
 * nulls them again. No click listeners are attached here; the title bar's button is wired in the
 * activity's init.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class MySelectedContactsSortActivity_ViewBinding implements Unbinder {
  private MySelectedContactsSortActivity target;

  @UiThread
  public MySelectedContactsSortActivity_ViewBinding(MySelectedContactsSortActivity target) {
    // Views are searched under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelectedContactsSortActivity_ViewBinding(MySelectedContactsSortActivity target,
      View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.ref_bottom = Utils.findRequiredView(source, R.id.ref_bottom, "field 'ref_bottom'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MySelectedContactsSortActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.mRecyclerView = null;
    target.ref_bottom = null;
  }
}
