/*
 * Binds CallHelpDialog's radio group field and routes taps on the cancel and OK text views to
 * clickCancel and clickOK. The unbind method undoes these links.
 */
package com.cyvavia.modules.order.order_detail;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class CallHelpDialog_ViewBinding implements Unbinder {
    private CallHelpDialog target;
    /**
     * Both views are kept so unbind can remove their listeners.
     */
    private View cancelBound;
    private View okBound;

    public CallHelpDialog_ViewBinding(final CallHelpDialog target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
        cancelBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'clickOK'");
        okBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOK();
            }
        });
    }

    @Override
    public void unbind() {
        CallHelpDialog target = this.target;
        // Unbinding twice throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field and the two click listeners are cleared here; the radio group's change
        // listener stays as the dialog set it.
        target.radioGroup = null;

        cancelBound.setOnClickListener(null);
        cancelBound = null;
        okBound.setOnClickListener(null);
        okBound = null;
    }
}
