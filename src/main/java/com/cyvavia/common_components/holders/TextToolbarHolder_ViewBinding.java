/*
 * Fills relativeLayout and tvTitle of TextToolbarHolder from a root view, checking that each id
 * exists and has the expected widget class, and clears both fields on unbind. The target field
 * doubles as a bound flag. unbind nulls target first, so a second call throws
 * IllegalStateException instead of clearing the fields again.
 */
package com.cyvavia.common_components.holders;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class TextToolbarHolder_ViewBinding implements Unbinder {
    private TextToolbarHolder target;

    public TextToolbarHolder_ViewBinding(TextToolbarHolder target, View source) {
        this.target = target;

        // A missing id or a view of another class makes this lookup fail at once, so the holder
        // never holds a wrongly typed view.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        TextToolbarHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.relativeLayout = null;
        target.tvTitle = null;
    }
}
