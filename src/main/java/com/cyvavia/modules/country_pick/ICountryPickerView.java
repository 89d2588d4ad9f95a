/*
 * Callbacks that pass a picked country back to the screen and then close it.
 */
package com.cyvavia.modules.country_pick;

import com.cyvavia.framework.base.IView;
import com.cyvavia.models.beans.local.Country;

public interface ICountryPickerView extends IView {
    void setOkResult(Country transferToCountry);

    void goBack();
}
