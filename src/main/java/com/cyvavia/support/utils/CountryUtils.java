/*
 * Turns ISO region codes into Country beans that carry a display name, the region code and the
 * phone calling code from libphonenumber, and parses phone input against the region picked in a
 * CountrySelectView. getDefaultCountry keeps its result in a static field, so the first call fixes
 * the default country for the rest of the process.
 */
package com.cyvavia.support.utils;

import com.cyvavia.CyvaviaApplication;
import com.cyvavia.common_components.views.CountrySelectView;
import com.cyvavia.models.beans.local.Country;
import com.cyvavia.support.pinyin.Cn2Spell;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class CountryUtils {
    /**
     * Filled lazily by getDefaultCountry and never reset here, so a later change of the device
     * locale does not update it.
     */
    private static Country currentCountry;

    public static Country getDefaultCountry() {
        if (currentCountry != null)
            return currentCountry;
        // Any exception while reading the configuration locale, for example from a null context,
        // falls back to the China region.
        try {
            currentCountry = regionToCountry(
                    CyvaviaApplication.getContext().getResources().getConfiguration().locale.getCountry());
        } catch (Exception e) {
            currentCountry = regionToCountry(Locale.CHINA.getCountry());
        }
        return currentCountry;
    }

    public static Country regionToCountry(String region) {
        if (region == null)
            return null;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        // The display name is rendered in the JVM default locale, so the same region code reads
        // differently under an English or a Chinese default.
        String name = new Locale("", region).getDisplayName();
        // For a region libphonenumber does not know, this returns 0 rather than throwing.
        int code = phoneNumberUtil.getCountryCodeForRegion(region);
        return new Country(name, region, code);
    }

    public static Country regionToCountryWithChinese(String region) {
        if (region == null)
            return null;
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        String name = new Locale("", region).getDisplayName();
        int code = phoneNumberUtil.getCountryCodeForRegion(region);
        // The fourth argument is the pinyin head characters of the display name as Cn2Spell
        // computes them.
        return new Country(name, region, code, Cn2Spell.getPinYinHeadChar(name));
    }

    public static Phonenumber.PhoneNumber buildPhoneNumber(CountrySelectView countrySelectView, String phone){
        final String regionCode = countrySelectView.getCountryCode();
        try {
            PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber phoneNumber = phoneNumberUtil.parse(phone, regionCode);
            // A number that parses but is not valid falls through to null, the same result as
            // unparsable input, so callers check one failure value.
            if (phoneNumberUtil.isValidNumber(phoneNumber))
                return phoneNumber;
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return null;
    }
}
