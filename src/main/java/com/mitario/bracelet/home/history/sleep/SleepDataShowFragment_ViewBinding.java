/*
 * Wires SleepDataShowFragment's annotated fields to views found in its root view and routes taps
 * on the quality text to its click method. The constructor resolves each required view and assigns
 * it into the fragment. unbind is then to be called once; it nulls those fields and detaches the
 * tap listener it kept.
 */
package com.mitario.bracelet.home.history.sleep;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.view.ChatLinearViewSleep;
import com.mitario.bracelet.view.SleepRateView;

public class SleepDataShowFragment_ViewBinding implements Unbinder {
  private SleepDataShowFragment target;

  /**
   * Held only so unbind can remove the listener set on it; the same view also becomes sleepInfoTv.
   */
  private View sleepInfoClickView;

  @UiThread
  public SleepDataShowFragment_ViewBinding(SleepDataShowFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing id reports each of its users.
    view = Utils.findRequiredView(source, R.id.sleep_qk_txt, "field 'sleepInfoTv' and method 'click'");
    // castView checks that the found view is a TextView before assigning it.
    target.sleepInfoTv = Utils.castView(view, R.id.sleep_qk_txt, "field 'sleepInfoTv'", TextView.class);
    sleepInfoClickView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to the
    // fragment's click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each remaining lookup fails with the quoted field description if the id is absent or belongs
    // to the wrong view type.
    target.sleepStartTimeTv = Utils.findRequiredViewAsType(source, R.id.start_sleep_time, "field 'sleepStartTimeTv'", TextView.class);
    target.sleepEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_sleep_time, "field 'sleepEndTimeTv'", TextView.class);
    target.sleepTimeHourTv = Utils.findRequiredViewAsType(source, R.id.total_sleep_dtime, "field 'sleepTimeHourTv'", TextView.class);
    target.sleepTimeMinuteTv = Utils.findRequiredViewAsType(source, R.id.total_sleep_ttime, "field 'sleepTimeMinuteTv'", TextView.class);
    target.sleepDeepHourTv = Utils.findRequiredViewAsType(source, R.id.deep_sleep_dtime, "field 'sleepDeepHourTv'", TextView.class);
    target.sleepDeepMinuteTv = Utils.findRequiredViewAsType(source, R.id.deep_sleep_ttime, "field 'sleepDeepMinuteTv'", TextView.class);
    target.sleepLightHourTv = Utils.findRequiredViewAsType(source, R.id.somnolence_sleep_dtime, "field 'sleepLightHourTv'", TextView.class);
    target.sleepLIghtMinuteTv = Utils.findRequiredViewAsType(source, R.id.somnolence_sleep_ttime, "field 'sleepLIghtMinuteTv'", TextView.class);
    target.sleepAwakeHourTv = Utils.findRequiredViewAsType(source, R.id.sober_dtime, "field 'sleepAwakeHourTv'", TextView.class);
    target.sleepAwakeMinuteTv = Utils.findRequiredViewAsType(source, R.id.sober_ttime, "field 'sleepAwakeMinuteTv'", TextView.class);
    target.deepPercentTv = Utils.findRequiredViewAsType(source, R.id.deep_sleep_bfb, "field 'deepPercentTv'", TextView.class);
    target.lightPercentTv = Utils.findRequiredViewAsType(source, R.id.somnolence_sleep_bfb, "field 'lightPercentTv'", TextView.class);
    target.awakePercentTv = Utils.findRequiredViewAsType(source, R.id.sosleep_bfb, "field 'awakePercentTv'", TextView.class);
    target.clv_sleep = Utils.findRequiredViewAsType(source, R.id.clv_sleep, "field 'clv_sleep'", ChatLinearViewSleep.class);
    target.srv_sleep = Utils.findRequiredViewAsType(source, R.id.srv_sleep, "field 'srv_sleep'", SleepRateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepDataShowFragment target = this.target;
    // target doubles as the bound flag, so once it is nulled a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sleepInfoTv = null;
    target.sleepStartTimeTv = null;
    target.sleepEndTimeTv = null;
    target.sleepTimeHourTv = null;
    target.sleepTimeMinuteTv = null;
    target.sleepDeepHourTv = null;
    target.sleepDeepMinuteTv = null;
    target.sleepLightHourTv = null;
    target.sleepLIghtMinuteTv = null;
    target.sleepAwakeHourTv = null;
    target.sleepAwakeMinuteTv = null;
    target.deepPercentTv = null;
    target.lightPercentTv = null;
    target.awakePercentTv = null;
    target.clv_sleep = null;
    target.srv_sleep = null;

    // Removing the listener stops the view from calling into the fragment after unbinding; this
    // must run before the reference is cleared.
    sleepInfoClickView.setOnClickListener(null);
    sleepInfoClickView = null;
  }
}
