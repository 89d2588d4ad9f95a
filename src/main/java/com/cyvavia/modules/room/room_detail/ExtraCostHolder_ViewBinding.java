/*
 * Attaches and releases ExtraCostHolder's title and value views, looking them up by the discount
 * layout's ids and nulling both fields on unbind.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class ExtraCostHolder_ViewBinding implements Unbinder {
    private ExtraCostHolder target;

    public ExtraCostHolder_ViewBinding(ExtraCostHolder target, View source) {
        this.target = target;

        // The ids belong to the discount row layout that ExtraCostHolder inflates, so the field
        // names and the ids do not match.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_more_than_days, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_discount_percent, "field 'tvValue'", TextView.class);
    }

    @Override
    public void unbind() {
        ExtraCostHolder target = this.target;
        // A repeated unbind finds target already null and throws, so release happens only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvValue = null;
    }
}
