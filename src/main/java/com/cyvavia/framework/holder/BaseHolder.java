/*
 * Wraps one item view, either given or inflated from a layout resource, and binds the subclass's
 * annotated view fields to it once in the constructor. ctx backs the string lookups.
 */
package com.cyvavia.framework.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Holder that keeps a view and binds its fields with ButterKnife
 */
public abstract class BaseHolder {

    protected View mView;
    protected Context ctx;

    public BaseHolder(View view) {
        mView = view;
        ctx = view.getContext();
        ButterKnife.bind(this, mView);
    }

    public BaseHolder(ViewGroup parent, int resource) {
        // Uses the parent for layout params but does not attach, so the caller decides where the
        // view goes.
        mView = LayoutInflater.from(parent.getContext()).inflate(resource, parent, false);
        ctx = parent.getContext();
        ButterKnife.bind(this, mView);
    }

    public View getView() {
        return mView;
    }

    protected String getString(int resId) {
        return ctx.getString(resId);
    }
}
