/*
 * Attaches and releases DiscountHolder's two text views by looking up each required id in the
 * inflated row and nulling both fields on unbind.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class DiscountHolder_ViewBinding implements Unbinder {
    private DiscountHolder target;

    public DiscountHolder_ViewBinding(DiscountHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a row layout missing either id fails while the holder is
        // being bound.
        target.tvMoreThanDays = Utils.findRequiredViewAsType(source, R.id.tv_more_than_days, "field 'tvMoreThanDays'", TextView.class);
        target.tvDiscountPercent = Utils.findRequiredViewAsType(source, R.id.tv_discount_percent, "field 'tvDiscountPercent'", TextView.class);
    }

    @Override
    public void unbind() {
        DiscountHolder target = this.target;
        // A repeated unbind finds target already null and throws, so release happens only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoreThanDays = null;
        target.tvDiscountPercent = null;
    }
}
