/*
 * Item holder that can show a selection state. RecyclerSelectionAdapter calls onBindSelection and
 * setItemOnClickListener on each bind. onBind and onBindSelection do nothing unless overridden.
 */
package com.cyvavia.framework.recycler;

import android.view.View;
import android.view.ViewGroup;

import com.cyvavia.framework.base.IBinder;

public class RecyclerCompoundItemHolder<T extends IBinder> extends RecyclerBaseHolder<T> {

    public RecyclerCompoundItemHolder(T binder, View itemView) {
        super(binder, itemView);
    }

    public RecyclerCompoundItemHolder(T binder, ViewGroup parent, int itemLayoutId) {
        super(binder, parent, itemLayoutId);
    }

    @Override
    public void onBind(int position, Object object) {
    }

    /**
     * canSelect is false for disabled positions; subclasses can style the item from both flags.
     */
    public void onBindSelection(boolean isSelected, boolean canSelect) {
    }

    /**
     * Replaces any click listener already on the whole item view.
     */
    public void setItemOnClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }
}
