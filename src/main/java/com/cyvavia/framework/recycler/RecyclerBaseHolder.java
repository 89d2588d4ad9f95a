package com.cyvavia.framework.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.cyvavia.framework.base.IBinder;

/**
 * ViewHolder that keeps the shared binder and the item's context, and binds its fields on
 * creation.
 */
public abstract class RecyclerBaseHolder<T extends IBinder> extends RecyclerView.ViewHolder {

    protected Context ctx;
    protected T binder;

    public RecyclerBaseHolder(T binder, View itemView) {
        super(itemView);
        ctx = itemView.getContext();
        this.binder = binder;
        // @BindView fields must not be private.
        ButterKnife.bind(this, itemView);
    }

    public RecyclerBaseHolder(T binder, ViewGroup parent, @LayoutRes int itemLayoutId) {
        // attachToRoot must stay false; RecyclerView adds the item view to the parent itself.
        super(LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false));
        ctx = parent.getContext();
        this.binder = binder;
        ButterKnife.bind(this, itemView);
    }

    /**
     * position is the sub-position from getSubPosition; object is the matching getItem result.
     */
    public abstract void onBind(int position, Object object);

    /**
     * Callback when onViewAttachedToWindow, called from RecyclerBaseAdapter onViewAttachedToWindow.
     */
    public void onViewAttachedToWindow() {
    }

    /**
     * Callback when onViewRecycled, use it in RecyclerBaseAdapter onViewRecycled
     * to cancel processes that bind to this view to avoid memory leaking.
     */
    public void onViewRecycled() {
    }

    /**
     * Callback when onViewDetachedFromWindow, use it in RecyclerBaseAdapter onViewDetachedFromWindow
     * to cancel processes that bind to this view to avoid memory leaking.
     */
    public void onViewDetachedFromWindow() {
    }

}
