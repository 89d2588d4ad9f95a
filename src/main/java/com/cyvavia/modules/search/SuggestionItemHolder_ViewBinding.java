/*
 * Binds SuggestionItemHolder's nameView to the TextView with id name in the row layout, and clears
 * it on unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class SuggestionItemHolder_ViewBinding implements Unbinder {
    private SuggestionItemHolder target;

    @UiThread
    public SuggestionItemHolder_ViewBinding(SuggestionItemHolder target, View source) {
        this.target = target;

        // Throws when the row layout lacks a TextView with this id, so nameView is never null once
        // binding succeeds.
        target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuggestionItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameView = null;
    }
}
