package com.cyvavia.modules.country_pick;

import android.view.View;

import com.cyvavia.framework.presenter.BasePresenter;
import com.cyvavia.managers.AppManager;
import com.cyvavia.models.beans.local.Country;
import com.cyvavia.support.utils.CountryUtils;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the country list shown by the picker and answers clicks on it. queryToGetData turns every
 * region supported by libphonenumber into a Country, sorts by spelling, inserts letter headers,
 * and pins four regions to the top. The adapter and its holders read the same countries list
 * through the binder methods.
 */
public class CountryPickerPresenter extends BasePresenter<ICountryPickerView> implements ICountryPickerPresenter {

    private CountryPickerAdapter adapter;
    private List<Country> countries;

    CountryPickerPresenter(ICountryPickerView iCountryPickerView) {
        super(iCountryPickerView);
        // The adapter gets this presenter as its binder, so it reads the countries field directly.
        adapter = new CountryPickerAdapter(this);
    }

    @Override
    public CountryPickerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void queryToGetData() {
        // Copies the supported region set into a list so it can be iterated.
        List<String> regions = new ArrayList<>(PhoneNumberUtil.getInstance().getSupportedRegions());
        countries = new ArrayList<>();
        String lang = AppManager.load().getLanguage();
        for (String region : regions) {
            // For "zh-cn" or "zh-tw" the Chinese-aware conversion is used; every other language
            // uses regionToCountry.
            if (lang.equals("zh-cn") || lang.equals("zh-tw")) {
                countries.add(CountryUtils.regionToCountryWithChinese(region));
            } else {
                countries.add(regionToCountry(region));
            }
        }
        // Sorts by spelling, so the first letter of each spelling decides the header it falls
        // under.
        Collections.sort(countries, (country, t1) -> country.getSpell().compareTo(t1.getSpell()));
        // Insert a letter header wherever the first letter of the spelling changes
        for (int i = 0; i < countries.size(); i++) {
            // Example: [Afg, Alb, Bah] becomes [A, Afg, Alb, Bah] at i=0. At i=2, Alb and Bah
            // differ, so B is inserted after Alb, giving [A, Afg, Alb, B, Bah].
            if (i == 0) {
                // The first header is always "A", whatever letter the first sorted spelling starts
                // with.
                countries.add(0,new Country("A"));
            } else if (i < countries.size() - 1) {
                char preChar = countries.get(i).getSpell().charAt(0);
                char nextChar = countries.get(i + 1).getSpell().charAt(0);
                if (preChar != nextChar) {
                    // The last entry before a new header hides its divider.
                    countries.get(i).setHideDivideLine(true);
                    countries.add(i + 1, new Country("" + nextChar));
                    // Skips the header just inserted so it is not compared as a country.
                    i += 1;
                }
            }
        }
        // Pin frequently used countries to the top of the list
        if (lang.equals("zh-cn") || lang.equals("zh-tw")) {
            // Each add at index 0 pushes earlier ones down, so the final top order is CA, CN, US,
            // AU, and AU, as the last row before the "A" header, hides its divider.
            Country au = CountryUtils.regionToCountryWithChinese("AU");
            au.setHideDivideLine(true);
            countries.add(0, au);
            countries.add(0, CountryUtils.regionToCountryWithChinese("US"));
            countries.add(0, CountryUtils.regionToCountryWithChinese("CN"));
            countries.add(0, CountryUtils.regionToCountryWithChinese("CA"));
        } else {
            Country au = regionToCountry("AU");
            au.setHideDivideLine(true);
            countries.add(0, au);
            countries.add(0, regionToCountry("US"));
            countries.add(0, regionToCountry("CN"));
            countries.add(0, regionToCountry("CA"));
        }
        // The whole list is replaced, so the adapter redraws all rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public List<Country> getData() {
        return countries;
    }

    @Override
    public Country regionToCountry(String region) {
        return CountryUtils.regionToCountry(region);
    }

    @Override
    public View.OnClickListener getItemOnClick(int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping before the list is built does nothing.
                if (countries != null) {
                    Country country = countries.get(position);
                    mView.setOkResult(country);
                    mView.goBack();
                }
            }
        };
    }
}
