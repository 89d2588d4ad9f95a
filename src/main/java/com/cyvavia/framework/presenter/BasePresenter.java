/*
 * Base for presenters, holding the view they drive from construction.
 */
package com.cyvavia.framework.presenter;

import com.cyvavia.framework.base.IView;

public abstract class BasePresenter<T extends IView> {

    protected T mView;

    public BasePresenter(T view) {
        this.mView = view;
    }
}
