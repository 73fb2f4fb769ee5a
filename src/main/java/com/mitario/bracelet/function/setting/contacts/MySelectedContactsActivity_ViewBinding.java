/*
 * Wires MySelectedContactsActivity's three @BindView fields and routes clicks on the add, sort and
 * remove views to its click method. Each clickable view is kept in a field so that unbind can
 * detach its listener and drop the reference. A missing view in the layout makes findRequiredView
 * throw during construction.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class MySelectedContactsActivity_ViewBinding implements Unbinder {
  private MySelectedContactsActivity target;

  /**
   * Keeps the add view so that unbind can clear its listener.
   */
  private View view7f09017c;

  /**
   * Keeps the sort view so that unbind can clear its listener.
   */
  private View view7f090182;

  /**
   * Keeps the remove view so that unbind can clear its listener.
   */
  private View view7f09017d;

  @UiThread
  public MySelectedContactsActivity_ViewBinding(MySelectedContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelectedContactsActivity_ViewBinding(final MySelectedContactsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.no_hb_tip_box = Utils.findRequiredView(source, R.id.no_hb_tip_box, "field 'no_hb_tip_box'");
    view = Utils.findRequiredView(source, R.id.item_contact_add, "method 'click'");
    view7f09017c = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the view to click,
    // where its id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_contact_sort, "method 'click'");
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_contact_move, "method 'click'");
    view7f09017d = view;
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
    MySelectedContactsActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.mRecyclerView = null;
    target.no_hb_tip_box = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    view7f09017c.setOnClickListener(null);
    view7f09017c = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
  }
}
