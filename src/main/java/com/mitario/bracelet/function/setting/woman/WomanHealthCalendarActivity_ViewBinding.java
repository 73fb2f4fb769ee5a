/*
 * Butter Knife binding for the calendar activity. The constructor looks up six views by id and
 * stores them in the activity's fields. It also attaches debounced click listeners to three views,
 * and each listener forwards to the activity's click method. unbind reverses both steps and may
 * run only once.
 */
package com.mitario.bracelet.function.setting.woman;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

public class WomanHealthCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the marker that bindings are already cleared.
   */
  private WomanHealthCalendarActivity target;

  /**
   * Held only so unbind can detach the listener from this view.
   */
  private View rlLastPeriodDateView;

  private View leftMonthBtnView;

  private View rightMonthBtnView;

  @UiThread
  public WomanHealthCalendarActivity_ViewBinding(WomanHealthCalendarActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WomanHealthCalendarActivity_ViewBinding(final WomanHealthCalendarActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.current_month_tv = Utils.findRequiredViewAsType(source, R.id.current_month_tv, "field 'current_month_tv'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.tv_last_date = Utils.findRequiredViewAsType(source, R.id.tv_last_date, "field 'tv_last_date'", TextView.class);
    target.current_day_tv = Utils.findRequiredViewAsType(source, R.id.current_day_tv, "field 'current_day_tv'", TextView.class);
    target.current_mark_tv = Utils.findRequiredViewAsType(source, R.id.current_mark_tv, "field 'current_mark_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_last_period_date, "method 'click'");
    rlLastPeriodDateView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one's reset runs,
    // so a rapid double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_month_btn, "method 'click'");
    leftMonthBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_month_btn, "method 'click'");
    rightMonthBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WomanHealthCalendarActivity target = this.target;
    // A second unbind fails here instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.current_month_tv = null;
    target.calendarView = null;
    target.tv_last_date = null;
    target.current_day_tv = null;
    target.current_mark_tv = null;

    // Removing the listeners drops their references to the activity before the view fields are
    // cleared.
    rlLastPeriodDateView.setOnClickListener(null);
    rlLastPeriodDateView = null;
    leftMonthBtnView.setOnClickListener(null);
    leftMonthBtnView = null;
    rightMonthBtnView.setOnClickListener(null);
    rightMonthBtnView = null;
  }
}
