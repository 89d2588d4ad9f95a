/*
 * Adds adapter access and data loading on top of the binder methods.
 */
package com.cyvavia.modules.country_pick;

import com.cyvavia.framework.presenter.IPresenter;

public interface ICountryPickerPresenter extends IPresenter,ICountryPickerBinder {
    CountryPickerAdapter getAdapter();

    void queryToGetData();
}
