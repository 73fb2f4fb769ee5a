/*
 * Binds six views of HeartRateTestActivity's layout into its fields and sends clicks on the
 * start-time, end-time and interval rows to target.click. Each row gets a
 * DebouncingOnClickListener, which ignores a click that arrives while an earlier one is still
 * being handled, so a quick double tap opens one chooser. The three row views are kept so unbind
 * can detach their listeners. unbind nulls target first and throws on any later call.
 */
package com.mitario.bracelet.function.setting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitario.bracelet.R;
import com.mitario.bracelet.base.title.TitleBar;

/**
 * Binds the automatic-measurement layout's views and its three row clicks; also serves
 * TempRateTestActivity.
 */
public class HeartRateTestActivity_ViewBinding implements Unbinder {
    /**
     * This field is non-null from construction until unbind, which uses it to detect a repeated
     * call.
     */
    private HeartRateTestActivity target;

    /**
     * These views are kept only so unbind can remove the click listeners set on them.
     */
    private View startTimeClickView;
    private View endTimeClickView;
    private View intervalClickView;

    @UiThread
    public HeartRateTestActivity_ViewBinding(HeartRateTestActivity target) {
        // With no explicit root, the lookups search the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HeartRateTestActivity_ViewBinding(final HeartRateTestActivity target, View source) {
        this.target = target;

        // The same variable is reused for each of the three clickable rows in turn.
        View view;
        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so the layout must contain all six views.
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
        target.cb_switch = Utils.findRequiredViewAsType(source, R.id.cb_sedentary_switch, "field 'cb_switch'", CheckBox.class);
        target.item_tv_sedentary_start_time = Utils.findRequiredViewAsType(source, R.id.item_tv_sedentary_start_time, "field 'item_tv_sedentary_start_time'", TextView.class);
        target.item_tv_sedentary_end_time = Utils.findRequiredViewAsType(source, R.id.item_tv_sedentary_end_time, "field 'item_tv_sedentary_end_time'", TextView.class);
        target.item_tv_interval = Utils.findRequiredViewAsType(source, R.id.item_tv_interval, "field 'item_tv_interval'", TextView.class);
        target.ll_value = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'll_value'", LinearLayout.class);
        // The description names the bound method, for the error raised when the row is missing.
        view = Utils.findRequiredView(source, R.id.rl_sedentary_start_time, "method 'click'");
        startTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three rows call the same click method, which tells them apart by the view's
                // id.
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sedentary_end_time, "method 'click'");
        endTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_interval, "method 'click'");
        intervalClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        HeartRateTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind throws at the check above.
        this.target = null;

        target.tb_title = null;
        target.cb_switch = null;
        target.item_tv_sedentary_start_time = null;
        target.item_tv_sedentary_end_time = null;
        target.item_tv_interval = null;
        target.ll_value = null;

        // Removing the listeners drops the references they hold to target.
        startTimeClickView.setOnClickListener(null);
        startTimeClickView = null;
        endTimeClickView.setOnClickListener(null);
        endTimeClickView = null;
        intervalClickView.setOnClickListener(null);
        intervalClickView = null;
    }
}
