/*
 * Binds the views of a MineFragment layout to that fragment with ButterKnife helpers, and later
 * undoes that binding. The constructor looks up each id in the source view and stores nine of the
 * views in fields of the fragment. It also attaches a debouncing click listener to twenty-one
 * views, and every listener forwards the tapped view to the single target.click(View) method. The
 * views that have listeners are also kept in this object so unbind can detach them. The
 * constructor runs before unbind, and unbind may run only once; after it, the fragment fields and
 * this object's view references are all null.
 */
package com.mitario.bracelet.home.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views and clicks. The constructor sets it, and unbind clears
   * it; unbind's null check relies on it to detect a second call.
   */
  private MineFragment target;

  /**
   * Each ...ClickView field below holds a view that got a click listener. It exists only so unbind
   * can remove that listener, and nothing else in this class reads it.
   */
  private View bleStateClickView;

  private View rlDeviceUnitSetClickView;

  private View rlTempAutoClickView;

  private View rlContactsListClickView;

  private View rlWomanHealthClickView;

  private View rlProfileClickView;

  private View rlTragetStepClickView;

  private View rlDeviceFindClickView;

  private View rlTakePhotoClickView;

  private View rlDeviceAlarmClickView;

  private View rlLongSitClickView;

  private View rlDeviceSwitchTaishouClickView;

  private View rlDisturbTitleClickView;

  private View rlHeartAutoClickView;

  private View rlDeviceMessageClickView;

  private View rlDeviceOtherSetClickView;

  private View rlDeviceResetClickView;

  private View rlUnbandDeviceClickView;

  private View rlAboutClickView;

  private View rlHelpCenterSetClickView;

  private View rlAppLanguageClickView;

  /**
   * Annotated to run on the UI thread. Binding stops with an exception at the first id that is
   * missing from source or has the wrong view type, and fields assigned before that point stay
   * set. Description strings such as "field 'ble_state' and method 'click'" are used only in that
   * exception message.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for every view that needs a listener, whether or not it also needs a
    // field.
    View view;
    // ble_state is both a field and a click source: the view is found once, cast to TextView for
    // the field, and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.ble_state, "field 'ble_state' and method 'click'");
    target.ble_state = Utils.castView(view, R.id.ble_state, "field 'ble_state'", TextView.class);
    bleStateClickView = view;
    // DebouncingOnClickListener drops a click that arrives before its shared debounce flag is
    // reset, which filters quick repeated taps across all these views. p0 is the tapped view,
    // which lets the one click method tell the rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views are only stored, with no listener attached, so they need no entry among the
    // ...ClickView fields.
    target.ble_version = Utils.findRequiredViewAsType(source, R.id.ble_version, "field 'ble_version'", TextView.class);
    target.ble_battery = Utils.findRequiredViewAsType(source, R.id.ble_battery, "field 'ble_battery'", TextView.class);
    target.tv_step_target = Utils.findRequiredViewAsType(source, R.id.tv_step_target, "field 'tv_step_target'", TextView.class);
    // view_status_bar is stored as a plain View, so no type cast is checked.
    target.view_status_bar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'view_status_bar'");
    // The same find, cast, remember and listen sequence repeats for the four RelativeLayout rows
    // that the fragment also keeps as fields.
    view = Utils.findRequiredView(source, R.id.rl_device_unit_set, "field 'rl_device_unit_set' and method 'click'");
    target.rl_device_unit_set = Utils.castView(view, R.id.rl_device_unit_set, "field 'rl_device_unit_set'", RelativeLayout.class);
    rlDeviceUnitSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_temp_auto, "field 'rl_temp_auto' and method 'click'");
    target.rl_temp_auto = Utils.castView(view, R.id.rl_temp_auto, "field 'rl_temp_auto'", RelativeLayout.class);
    rlTempAutoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contacts_list, "field 'rl_contacts_list' and method 'click'");
    target.rl_contacts_list = Utils.castView(view, R.id.rl_contacts_list, "field 'rl_contacts_list'", RelativeLayout.class);
    rlContactsListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_woman_health, "field 'rl_woman_health' and method 'click'");
    target.rl_woman_health = Utils.castView(view, R.id.rl_woman_health, "field 'rl_woman_health'", RelativeLayout.class);
    rlWomanHealthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // From here on each row is bound for clicks only. The fragment gets no field for it and the
    // description names only the method, but the lookup is still required and throws when the id
    // is absent.
    view = Utils.findRequiredView(source, R.id.rl_profile, "method 'click'");
    rlProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_traget_step, "method 'click'");
    rlTragetStepClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_find, "method 'click'");
    rlDeviceFindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_take_photo, "method 'click'");
    rlTakePhotoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_alarm, "method 'click'");
    rlDeviceAlarmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_long_sit, "method 'click'");
    rlLongSitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_switch_taishou, "method 'click'");
    rlDeviceSwitchTaishouClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_disturb_title, "method 'click'");
    rlDisturbTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_heart_auto, "method 'click'");
    rlHeartAutoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_message, "method 'click'");
    rlDeviceMessageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_other_set, "method 'click'");
    rlDeviceOtherSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_reset, "method 'click'");
    rlDeviceResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_unband_device, "method 'click'");
    rlUnbandDeviceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'click'");
    rlAboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help_center_set, "method 'click'");
    rlHelpCenterSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Last binding. target.click must handle the ids of all twenty-one click views, because each
    // listener forwards to that one method without filtering.
    view = Utils.findRequiredView(source, R.id.rl_app_language, "method 'click'");
    rlAppLanguageClickView = view;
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
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step, so a repeat call fails at the check above instead
    // of running again.
    this.target = null;

    // Only the nine fields assigned in the constructor are nulled here, so the fragment no longer
    // references these views.
    target.ble_state = null;
    target.ble_version = null;
    target.ble_battery = null;
    target.tv_step_target = null;
    target.view_status_bar = null;
    target.rl_device_unit_set = null;
    target.rl_temp_auto = null;
    target.rl_contacts_list = null;
    target.rl_woman_health = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so detaching them stops the views from pointing back at the fragment.
    bleStateClickView.setOnClickListener(null);
    bleStateClickView = null;
    rlDeviceUnitSetClickView.setOnClickListener(null);
    rlDeviceUnitSetClickView = null;
    rlTempAutoClickView.setOnClickListener(null);
    rlTempAutoClickView = null;
    rlContactsListClickView.setOnClickListener(null);
    rlContactsListClickView = null;
    rlWomanHealthClickView.setOnClickListener(null);
    rlWomanHealthClickView = null;
    rlProfileClickView.setOnClickListener(null);
    rlProfileClickView = null;
    rlTragetStepClickView.setOnClickListener(null);
    rlTragetStepClickView = null;
    rlDeviceFindClickView.setOnClickListener(null);
    rlDeviceFindClickView = null;
    rlTakePhotoClickView.setOnClickListener(null);
    rlTakePhotoClickView = null;
    rlDeviceAlarmClickView.setOnClickListener(null);
    rlDeviceAlarmClickView = null;
    rlLongSitClickView.setOnClickListener(null);
    rlLongSitClickView = null;
    rlDeviceSwitchTaishouClickView.setOnClickListener(null);
    rlDeviceSwitchTaishouClickView = null;
    rlDisturbTitleClickView.setOnClickListener(null);
    rlDisturbTitleClickView = null;
    rlHeartAutoClickView.setOnClickListener(null);
    rlHeartAutoClickView = null;
    rlDeviceMessageClickView.setOnClickListener(null);
    rlDeviceMessageClickView = null;
    rlDeviceOtherSetClickView.setOnClickListener(null);
    rlDeviceOtherSetClickView = null;
    rlDeviceResetClickView.setOnClickListener(null);
    rlDeviceResetClickView = null;
    rlUnbandDeviceClickView.setOnClickListener(null);
    rlUnbandDeviceClickView = null;
    rlAboutClickView.setOnClickListener(null);
    rlAboutClickView = null;
    rlHelpCenterSetClickView.setOnClickListener(null);
    rlHelpCenterSetClickView = null;
    // Last pair. The listener fields are released in the same order the constructor bound them.
    rlAppLanguageClickView.setOnClickListener(null);
    rlAppLanguageClickView = null;
  }
}
