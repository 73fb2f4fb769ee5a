/*
 * Wires BrightSceenActivity to its layout: it looks up each annotated view in the given root and
 * stores it in the activity's fields, and it sends clicks on the start and end time rows to the
 * activity's click method. unbind undoes all of this once and refuses a second call.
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

public class BrightSceenActivity_ViewBinding implements Unbinder {
    private BrightSceenActivity target;

    private View view7f0902b0;
    private View view7f0902af;

    @UiThread
    public BrightSceenActivity_ViewBinding(BrightSceenActivity target) {
        // With no root given, the activity's decor view is searched, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrightSceenActivity_ViewBinding(final BrightSceenActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type makes this throw, naming the field in the
        // message.
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
        target.cb_switch = Utils.findRequiredViewAsType(source, R.id.cb_sedentary_switch, "field 'cb_switch'", CheckBox.class);
        target.item_tv_sedentary_start_time = Utils.findRequiredViewAsType(source, R.id.item_tv_sedentary_start_time, "field 'item_tv_sedentary_start_time'", TextView.class);
        target.item_tv_sedentary_end_time = Utils.findRequiredViewAsType(source, R.id.item_tv_sedentary_end_time, "field 'item_tv_sedentary_end_time'", TextView.class);
        target.ll_value = Utils.findRequiredViewAsType(source, R.id.ll_value, "field 'll_value'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_sedentary_start_time, "method 'click'");
        view7f0902b0 = view;
        // The debouncing listener drops a tap that arrives right after another, so one fast double
        // tap opens only one chooser.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sedentary_end_time, "method 'click'");
        view7f0902af = view;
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
        BrightSceenActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_title = null;
        target.cb_switch = null;
        target.item_tv_sedentary_start_time = null;
        target.item_tv_sedentary_end_time = null;
        target.ll_value = null;

        // Clearing the listeners drops their captured reference to the activity.
        view7f0902b0.setOnClickListener(null);
        view7f0902b0 = null;
        view7f0902af.setOnClickListener(null);
        view7f0902af = null;
    }
}
