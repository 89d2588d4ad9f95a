/*
 * ListView that ignores the height limit from its parent and measures tall enough to lay out every
 * item at once.
 */
package com.cyvavia.common_components.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CustomListView extends ListView {
    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public CustomListView(Context context) {
        super(context);
    }

    /**
     * The value Integer.MAX_VALUE >> 2 (536870911) is used because MeasureSpec keeps the mode in
     * the top two bits, and a larger size would overflow into them.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large AT_MOST height so the list shows all of its items
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
