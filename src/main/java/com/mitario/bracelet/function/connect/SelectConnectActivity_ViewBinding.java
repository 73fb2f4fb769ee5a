/*
 * Connects SelectConnectActivity's title bar and attaches click listeners to the next_one and
 * next_two views, each passing the clicked view to click. DebouncingOnClickListener drops a click
 * that comes right after another, so a quick double tap does not open two screens. The two views
 * are kept in fields so unbind can remove their listeners, which stops the views from calling back
 * into the activity. The one-argument constructor searches from the window's decor view.
 */
package com.mitario.bracelet.function.connect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class SelectConnectActivity_ViewBinding implements Unbinder {
  private SelectConnectActivity target;

  private View nextOneView;

  private View nextTwoView;

  @UiThread
  public SelectConnectActivity_ViewBinding(SelectConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectConnectActivity_ViewBinding(final SelectConnectActivity target, View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.next_one, "method 'click'");
    nextOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_two, "method 'click'");
    nextTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectConnectActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;

    // Removing the listeners breaks each view's link back to the activity through the anonymous
    // listener.
    nextOneView.setOnClickListener(null);
    nextOneView = null;
    nextTwoView.setOnClickListener(null);
    nextTwoView = null;
  }
}
