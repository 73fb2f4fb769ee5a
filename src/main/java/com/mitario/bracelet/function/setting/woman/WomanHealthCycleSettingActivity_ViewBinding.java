/*
 * Finds the settings screen's title bar, text fields, checkbox and tappable rows in a view tree,
 * stores some of them on the activity, and sends taps on seven views to the activity's single
 * click method. The constructor does all the binding. After that, unbind must be called exactly
 * once to clear the activity's view fields and detach every listener; a second call throws.
 */
package com.mitario.bracelet.function.setting.woman;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class WomanHealthCycleSettingActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null while bound and is set to null by unbind, which uses it to detect a repeated
   * unbind.
   */
  private WomanHealthCycleSettingActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners, including views that
   * are never stored on the activity.
   */
  private View rlItemStartRemindView;

  private View rlItemRemindTimeView;

  private View rlItemPeriodLengthView;

  private View rlPeriodCycleLengthView;

  private View rlLastPeriodDateView;

  private View rlItemDeviceRemindView;

  private View btnSureView;

  @UiThread
  public WomanHealthCycleSettingActivity_ViewBinding(WomanHealthCycleSettingActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WomanHealthCycleSettingActivity_ViewBinding(final WomanHealthCycleSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field if the id is missing from
    // the tree or the view has a different type.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.tv_period_day = Utils.findRequiredViewAsType(source, R.id.tv_period_day, "field 'tv_period_day'", TextView.class);
    target.tv_cycle_day = Utils.findRequiredViewAsType(source, R.id.tv_cycle_day, "field 'tv_cycle_day'", TextView.class);
    target.tv_remind_day = Utils.findRequiredViewAsType(source, R.id.tv_remind_day, "field 'tv_remind_day'", TextView.class);
    target.tv_remind_time = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tv_remind_time'", TextView.class);
    target.tv_last_date = Utils.findRequiredViewAsType(source, R.id.tv_last_date, "field 'tv_last_date'", TextView.class);
    target.cb_remind = Utils.findRequiredViewAsType(source, R.id.cb_remind, "field 'cb_remind'", CheckBox.class);
    // The first two rows are stored both on the activity and here; the rows bound after them are
    // kept only here, for listener removal.
    view = Utils.findRequiredView(source, R.id.rl_item_start_remind, "field 'rl_item_start_remind' and method 'click'");
    target.rl_item_start_remind = view;
    rlItemStartRemindView = view;
    // The debouncing listener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same target.click, so that method must tell the views apart
        // by p0, for example by its id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_remind_time, "field 'rl_item_remind_time' and method 'click'");
    target.rl_item_remind_time = view;
    rlItemRemindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_period_length, "method 'click'");
    rlItemPeriodLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_period_cycle_length, "method 'click'");
    rlPeriodCycleLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_last_period_date, "method 'click'");
    rlLastPeriodDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_item_device_remind, "method 'click'");
    rlItemDeviceRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The confirm button shares the same click handler as the rows.
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'click'");
    btnSureView = view;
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
    WomanHealthCycleSettingActivity target = this.target;
    // Calling unbind twice ends here with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call is rejected even if a step below
    // throws.
    this.target = null;

    // After these lines the activity no longer holds its bound views, so code run after unbind
    // must not touch them.
    target.tb_title = null;
    target.tv_period_day = null;
    target.tv_cycle_day = null;
    target.tv_remind_day = null;
    target.tv_remind_time = null;
    target.tv_last_date = null;
    target.cb_remind = null;
    target.rl_item_start_remind = null;
    target.rl_item_remind_time = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    rlItemStartRemindView.setOnClickListener(null);
    rlItemStartRemindView = null;
    rlItemRemindTimeView.setOnClickListener(null);
    rlItemRemindTimeView = null;
    rlItemPeriodLengthView.setOnClickListener(null);
    rlItemPeriodLengthView = null;
    rlPeriodCycleLengthView.setOnClickListener(null);
    rlPeriodCycleLengthView = null;
    rlLastPeriodDateView.setOnClickListener(null);
    rlLastPeriodDateView = null;
    rlItemDeviceRemindView.setOnClickListener(null);
    rlItemDeviceRemindView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
