/*
 * Screen that shows the country list and returns the user's pick to the caller. The presenter owns
 * the list and the adapter, and it calls back into setOkResult and then goBack when a row is
 * tapped.
 */
package com.cyvavia.modules.country_pick;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.models.beans.local.Country;

public class CountryPickerActivity extends NewTitleActivity implements ICountryPickerView {

    @BindView(R.id.countryRecyclerView)
    RecyclerView countryRecycler;

    private ICountryPickerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_picker);
        // The presenter must exist before setupRecyclerView runs, because the adapter comes from
        // it.
        presenter = new CountryPickerPresenter(this);
        setCenterTitle(getString(R.string.select_country));
        setNavigationIcon(R.mipmap.menu_back);
        setupRecyclerView();
        // Data loads after the adapter is attached, so notifyDataSetChanged redraws the visible
        // list.
        presenter.queryToGetData();
    }

    private void setupRecyclerView() {
        countryRecycler.setLayoutManager(new LinearLayoutManager(this));
        countryRecycler.setAdapter(presenter.getAdapter());
    }

    @Override
    public void setOkResult(Country country) {
        Intent data = new Intent();
        // Callers read the chosen Country back under the "countryObj" extra; putExtra accepts it
        // only as a Parcelable or Serializable type.
        data.putExtra("countryObj", country);
        setResult(RESULT_OK, data);
    }

    @Override
    public void goBack() {
        finish();
    }
}
