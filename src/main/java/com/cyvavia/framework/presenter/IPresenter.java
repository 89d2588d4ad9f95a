package com.cyvavia.framework.presenter;

/**
 * Interface for Presenter
 */
public interface IPresenter {

    /**
     * Paging is 1-based; matches IView.PAGING_START.
     */
    int PAGING_START = 1;

}
