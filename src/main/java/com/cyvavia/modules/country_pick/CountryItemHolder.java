/*
 * Renders one selectable country row with its name, dialing code and an optional divider line, and
 * makes the whole row a click target through the binder.
 */
package com.cyvavia.modules.country_pick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.local.Country;

import java.util.Locale;

public class CountryItemHolder extends RecyclerBaseHolder<ICountryPickerBinder> {

    @BindView(R.id.country_name)
    TextView nameView;

    @BindView(R.id.phone_code)
    TextView phoneCode;

    @BindView(R.id.divide_line)
    View divideLine;

    public CountryItemHolder(ICountryPickerBinder binder, View view) {
        super(binder, view);
    }

    public CountryItemHolder(ICountryPickerBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_country_item);
    }

    @Override
    public void onBind(int position, Object o) {
        Country country = (Country) o;
        nameView.setText(country.getName());
        // The numeric code gets a leading plus sign, so 61 shows as "+61"; the default locale
        // decides which digit forms are used.
        phoneCode.setText(String.format(Locale.getDefault(),"+%d",country.getPhoneCode()));
        // Both branches set the visibility because a recycled holder may still carry the previous
        // row's state.
        if (country.isHideDivideLine()) {
            divideLine.setVisibility(View.GONE);
        } else {
            divideLine.setVisibility(View.VISIBLE);
        }
        // Each bind sets a new listener that captures this position, so a tap selects the Country
        // the presenter holds at that index.
        itemView.setOnClickListener(binder.getItemOnClick(position));
    }
}
