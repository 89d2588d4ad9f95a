/*
 * Base for pager pages. It holds the shared binder and a page view, either given or inflated from
 * a layout resource, and binds ButterKnife fields on that view so subclasses can use them in
 * onBind.
 */
package com.cyvavia.framework.viewpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;

import com.cyvavia.framework.base.IBinder;

public abstract class PagerBaseHolder<T extends IBinder, D> {

    protected T binder;
    protected View itemView;

    public PagerBaseHolder(T binder, View itemView) {
        this.binder = binder;
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
    }

    public PagerBaseHolder(T binder, ViewGroup parent, @LayoutRes int layoutResId) {
        this.binder = binder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with attachToRoot false leaves adding the view to the container to the
        // adapter's instantiateItem.
        this.itemView = inflater.inflate(layoutResId, parent, false);
        ButterKnife.bind(this, this.itemView);
    }

    public abstract void onBind(int position, D data);

}
