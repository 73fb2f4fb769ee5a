/*
 * Connects MySelectedContactsRemoveActivity to its layout. The constructor finds each required
 * view by id, stores it in the activity's fields, and attaches debounced click listeners to the
 * select-all row and the delete icon, both of which call target.click. unbind undoes this by
 * nulling those fields and detaching both listeners. The two view fields are kept so that unbind
 * can reach the clickable views again.
 */
package com.mitario.bracelet.function.setting.contacts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class MySelectedContactsRemoveActivity_ViewBinding implements Unbinder {
  private MySelectedContactsRemoveActivity target;

  private View view7f070132;

  private View view7f070157;

  @UiThread
  public MySelectedContactsRemoveActivity_ViewBinding(MySelectedContactsRemoveActivity target) {
    // Views are searched under the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySelectedContactsRemoveActivity_ViewBinding(final MySelectedContactsRemoveActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.ref_bottom = Utils.findRequiredView(source, R.id.ref_bottom, "field 'ref_bottom'");
    target.item_contact_select_iv = Utils.findRequiredViewAsType(source, R.id.item_contact_select_iv, "field 'item_contact_select_iv'", ImageView.class);
    target.item_contact_select_tv = Utils.findRequiredViewAsType(source, R.id.item_contact_select_tv, "field 'item_contact_select_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_contact_select, "method 'click'");
    view7f070132 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap reaches click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_contact_move_iv, "method 'click'");
    view7f070157 = view;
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
    MySelectedContactsRemoveActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.mRecyclerView = null;
    target.ref_bottom = null;
    target.item_contact_select_iv = null;
    target.item_contact_select_tv = null;

    // Clearing the listeners stops these views from keeping a reference to the activity after
    // unbinding.
    view7f070132.setOnClickListener(null);
    view7f070132 = null;
    view7f070157.setOnClickListener(null);
    view7f070157 = null;
  }
}
