/*
 * RecyclerView decoration for linear lists that reserves a gap after each item and paints it a
 * solid colour. getItemOffsets adds size pixels on the right (horizontal) or bottom (vertical) of
 * every item. onDraw fills that gap after each visible child except the last. Any orientation
 * other than LinearLayoutManager.HORIZONTAL is treated as vertical. Size, colour and padding come
 * from resource ids.
 */
package com.cyvavia.common_components.decoration;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutColorDivider extends RecyclerView.ItemDecoration {

    /**
     * Divider thickness in pixels, also the gap reserved in getItemOffsets.
     */
    private final int size;
    /**
     * Inset in pixels at both ends of each divider line; it stays 0 with the four-argument
     * constructor.
     */
    private int padding = 0;
    private final Drawable divider;
    private final int orientation;

    public LinearLayoutColorDivider(Resources context, int sizeId, int colorId, int orientation) {
        size = context.getDimensionPixelSize(sizeId);
        divider = new ColorDrawable(context.getColor(colorId));
        this.orientation = orientation;
    }

    public LinearLayoutColorDivider(Resources context, int sizeId, int colorId, int orientation, int padding) {
        size = context.getDimensionPixelSize(sizeId);
        divider = new ColorDrawable(context.getColor(colorId));
        this.orientation = orientation;
        // The padding argument is a dimension resource id, not a pixel count.
        this.padding = context.getDimensionPixelSize(padding);
    }

    @Override
    public void onDraw(Canvas outCanvas, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // The line spans the list's padded height minus the inset at each end: height 100, no
            // list padding and padding 10 give top 10 and bottom 90.
            final int top = parent.getPaddingTop() + padding, bottom = parent.getHeight() - parent.getPaddingBottom() - padding;
            final int childCount = parent.getChildCount();
            // childCount-1 skips the last visible child, so with one child or none nothing is
            // drawn.
            for (int i = 0; i < childCount-1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The line starts past the child's right margin, inside the reserved gap: right
                // 200, margin 4 and size 2 give a line from 204 to 206.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + size;
                divider.setBounds(left, top, right, bottom);
                divider.draw(outCanvas);
            }
        } else {
            final int left = parent.getPaddingLeft() + padding;
            final int right = parent.getWidth() - parent.getPaddingRight() - padding;

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount-1; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // Same placement vertically: bottom 300, margin 0 and size 2 give a line from 300
                // to 302.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + size;
                divider.setBounds(left, top, right, bottom);
                divider.draw(outCanvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outLocation, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Every item, the last included, gets the gap, though onDraw paints nothing after the
            // last visible child.
            outLocation.set(0, 0, size, 0);
        } else {
            outLocation.set(0, 0, 0, size);
        }
    }
}
