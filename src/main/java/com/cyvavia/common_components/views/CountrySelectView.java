/*
 * Text view that shows an international dialling prefix such as "+44" and remembers the chosen
 * country. The selected Country is kept in the view's tag, and phoneCode mirrors its number.
 * onClick opens CountryPickerActivity with request code 9, and onActivityReturn reads the
 * "countryObj" extra from the result to update the text, the tag and phoneCode together.
 */
package com.cyvavia.common_components.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.cyvavia.models.beans.local.Country;
import com.cyvavia.modules.country_pick.CountryPickerActivity;

import java.util.Locale;

public class CountrySelectView extends AppCompatTextView {
    public int phoneCode;

    public CountrySelectView(Context context) {
        super(context);
    }

    public CountrySelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountrySelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountry(Country country) {
        // Formats the code with a plus sign, so 44 becomes "+44".
        setText(String.format(Locale.getDefault(), "+%d", country.getPhoneCode()));
        setTag(country);
        phoneCode = country.getPhoneCode();
    }

    /**
     * Only the text and phoneCode change; the tag is left as it was, so getCountry may still
     * return an earlier country, or null.
     */
    public void setCode(int code) {
        setText(String.format(Locale.getDefault(), "+%d", code));
        this.phoneCode = code;
    }

    public Country getCountry() {
        return (Country) getTag();
    }

    /**
     * The tag is null until setCountry has run, and in that case this call throws
     * NullPointerException.
     */
    public String getCountryCode() {
        return ((Country) getTag()).getCountryCode();
    }

    /**
     * The view cannot receive the result itself, so the activity must pass the returned Intent for
     * request code 9 to onActivityReturn.
     */
    public void onClick(Activity activity) {
        Intent intent = new Intent(activity, CountryPickerActivity.class);
        activity.startActivityForResult(intent, 9);
    }

    public void onActivityReturn(Intent returnIntent) {
        Country country = (Country) returnIntent.getSerializableExtra("countryObj");
        this.setCountry(country);
    }
}
