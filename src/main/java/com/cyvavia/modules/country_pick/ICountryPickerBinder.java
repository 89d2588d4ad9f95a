/*
 * Methods the adapter and holders use to reach the country list, convert region codes and get
 * click handlers per position.
 */
package com.cyvavia.modules.country_pick;

import android.view.View;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.local.Country;

import java.util.List;

public interface ICountryPickerBinder extends IBinder {
    List<Country> getData();

    Country regionToCountry(String region);

    View.OnClickListener getItemOnClick(int position);
}
