/*
 * Binds the two views of DebugDataDetailListActivity's layout, the title bar and the list, into
 * the activity's fields, and clears them again in unbind. The one-argument constructor searches
 * the activity's whole decor view, while the other looks up each id under the given source. Each
 * lookup throws if its id is missing or the view has another type.
 */
package com.mitario.bracelet.debug;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class DebugDataDetailListActivity_ViewBinding implements Unbinder {
  private DebugDataDetailListActivity target;

  @UiThread
  public DebugDataDetailListActivity_ViewBinding(DebugDataDetailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugDataDetailListActivity_ViewBinding(DebugDataDetailListActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugDataDetailListActivity target = this.target;
    // target is nulled just below, so a second unbind fails at this check instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.recyclerView = null;
  }
}
