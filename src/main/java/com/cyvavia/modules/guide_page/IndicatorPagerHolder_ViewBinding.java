/*
 * Finds the pager and indicator group by id in the source view and stores them on
 * IndicatorPagerHolder. unbind nulls both fields and throws if the bindings were already cleared.
 */
package com.cyvavia.modules.guide_page;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class IndicatorPagerHolder_ViewBinding implements Unbinder {
    private IndicatorPagerHolder target;

    public IndicatorPagerHolder_ViewBinding(IndicatorPagerHolder target, View source) {
        this.target = target;

        // Both lookups are required, so a layout missing either id fails here rather than later on
        // use.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.guidePager, "field 'viewPager'", ViewPager.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.indicators, "field 'radioGroup'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        IndicatorPagerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.radioGroup = null;
    }
}
