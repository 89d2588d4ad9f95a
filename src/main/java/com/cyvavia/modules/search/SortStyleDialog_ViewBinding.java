/*
 * Connects SortStyleDialog's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that on unbind. The constructor finds the radio group and the cancel and OK
 * text views, stores them in the dialog's fields, and routes clicks to clickCancel and clickOK.
 * unbind clears those fields and listeners and may run only once.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class SortStyleDialog_ViewBinding implements Unbinder {
    private SortStyleDialog target;

    /**
     * Kept so unbind can detach the cancel click listener.
     */
    private View view7f09041e;
    /**
     * Kept so unbind can detach the OK click listener.
     */
    private View view7f090472;

    @UiThread
    public SortStyleDialog_ViewBinding(final SortStyleDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing from the layout or has another view
        // type, and the quoted text names the field it was for.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'clickCancel'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f09041e = view;
        // The debouncing listener suppresses taps that repeat in quick succession, so one tap
        // dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'clickOK'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        view7f090472 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOK();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SortStyleDialog target = this.target;
        // A null target marks an instance that has already been unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.tvCancel = null;
        target.tvOk = null;

        // Removing the listeners drops the anonymous classes' reference to the dialog.
        view7f09041e.setOnClickListener(null);
        view7f09041e = null;
        view7f090472.setOnClickListener(null);
        view7f090472 = null;
    }
}
