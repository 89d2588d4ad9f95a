/*
 * Binds tvTitle of TitledToolbarHolder to the view with id R.id.title under source, and fails if
 * that view is absent or is not a TextView. unbind sets the field back to null. A second unbind
 * throws IllegalStateException, because the first one already cleared target.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class TitledToolbarHolder_ViewBinding implements Unbinder {
    private TitledToolbarHolder target;

    public TitledToolbarHolder_ViewBinding(TitledToolbarHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TitledToolbarHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
    }
}
