/*
 * Renders one section-header row of the country list; built from a parent it inflates
 * view_country_index, and onBind shows the index letter of the Country at that position.
 */
package com.cyvavia.modules.country_pick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.local.Country;

public class CountryIndexHolder extends RecyclerBaseHolder<ICountryPickerBinder> {

    @BindView(R.id.index_name)
    TextView indexName;

    public CountryIndexHolder(ICountryPickerBinder binder, View view) {
        super(binder, view);
    }

    public CountryIndexHolder(ICountryPickerBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_country_index);
    }

    @Override
    public void onBind(int position, Object o) {
        // The adapter creates this holder only for entries with a non-empty index, so the text
        // shown here is always a header letter.
        Country country = (Country) o;
        indexName.setText(country.getIndex());
    }
}
