/*
 * Binds the eighteen annotated views of SleepFragment by id and clears them again. The constructor
 * assigns each field from a required, type-checked lookup in the source view. No listeners are
 * attached, so unbind only has to null the fields. unbind may run once: it nulls target first, and
 * a second call throws IllegalStateException.
 */
package com.mitario.bracelet.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.view.ChatLinearViewSleep;
import com.mitario.bracelet.view.SleepRateView;

public class SleepFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private SleepFragment target;

  /**
   * Annotated to run on the UI thread. The first id that is missing from source or has a different
   * view type stops binding with an exception, and the quoted field name appears only in that
   * message.
   */
  @UiThread
  public SleepFragment_ViewBinding(SleepFragment target, View source) {
    this.target = target;

    target.sleepInfoTv = Utils.findRequiredViewAsType(source, R.id.sleep_qk_txt, "field 'sleepInfoTv'", TextView.class);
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
    // view_status_bar is stored as a plain View, so no type cast is checked.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'titleBar'", TitleBar.class);
    target.deepPercentTv = Utils.findRequiredViewAsType(source, R.id.deep_sleep_bfb, "field 'deepPercentTv'", TextView.class);
    target.lightPercentTv = Utils.findRequiredViewAsType(source, R.id.somnolence_sleep_bfb, "field 'lightPercentTv'", TextView.class);
    target.awakePercentTv = Utils.findRequiredViewAsType(source, R.id.sosleep_bfb, "field 'awakePercentTv'", TextView.class);
    target.clv_sleep = Utils.findRequiredViewAsType(source, R.id.clv_sleep, "field 'clv_sleep'", ChatLinearViewSleep.class);
    target.srv_sleep = Utils.findRequiredViewAsType(source, R.id.srv_sleep, "field 'srv_sleep'", SleepRateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, awakePercentTv is null, which makes SleepFragment.onDataSyncSuccess skip its
    // refresh.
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
    target.view_status_bar = null;
    target.titleBar = null;
    target.deepPercentTv = null;
    target.lightPercentTv = null;
    target.awakePercentTv = null;
    target.clv_sleep = null;
    target.srv_sleep = null;
  }
}
