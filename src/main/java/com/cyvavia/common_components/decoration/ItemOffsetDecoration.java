/*
 * RecyclerView decoration that gives every item the same horizontal offset on its left and right
 * and the same vertical offset on its top and bottom. Offsets are in pixels, passed directly or
 * read from a dimension resource.
 */
package com.cyvavia.common_components.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private int hOffset, vOffset;

    public ItemOffsetDecoration(int offset) {
        hOffset = offset;
        vOffset = offset;
    }

    // The first argument sets the vertical offset, the second the horizontal offset.
    public ItemOffsetDecoration(int vOffset, int hOffset) {
        this.vOffset = vOffset;
        this.hOffset = hOffset;
    }

    public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
        // The dimension is resolved to whole pixels, then used for both axes.
        this(context.getResources().getDimensionPixelSize(itemOffsetId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Offsets apply on both sides of each item, so an offset of 8 px leaves 16 px between
        // neighbours and 8 px at the list edges; this overwrites whatever super set.
        outRect.set(hOffset, vOffset, hOffset, vOffset);
    }
}
