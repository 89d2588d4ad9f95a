/*
 * Attaches NewLanguageSelectDialog's radio group field and its cancel and OK click handlers to
 * views in the inflated layout, and removes them on unbind. The cancel and OK views are looked up
 * only to install listeners, because the dialog keeps no fields for them. unbind may run once, and
 * a second call throws.
 */
package com.cyvavia.modules.settings;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class NewLanguageSelectDialog_ViewBinding implements Unbinder {
    private NewLanguageSelectDialog target;

    /**
     * Kept so unbind can detach the cancel listener.
     */
    private View view7f09041e;
    /**
     * Kept so unbind can detach the OK listener.
     */
    private View view7f090472;

    @UiThread
    public NewLanguageSelectDialog_ViewBinding(final NewLanguageSelectDialog target, View source) {
        this.target = target;

        View view;
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        // Throws when the layout lacks this id, and the quoted text names the handler the view was
        // needed for.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickCancel'");
        view7f09041e = view;
        // The debouncing listener suppresses quickly repeated taps before clickCancel runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'clickOK'");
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
        NewLanguageSelectDialog target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;

        // Removing the listeners drops the anonymous classes' reference to the dialog.
        view7f09041e.setOnClickListener(null);
        view7f09041e = null;
        view7f090472.setOnClickListener(null);
        view7f090472 = null;
    }
}
