/*
 * Maps between Java locales and the short tags "zh-cn", "zh-tw" and "en"; anything other than
 * simplified or traditional Chinese maps to English in both directions.
 */
package com.cyvavia.support.utils;

import java.util.Locale;

public class LocaleUtils {
    public static String localeToLanguage(Locale locale){
        // Rebuilding from language and country drops any variant, so a zh_CN locale with a variant
        // still matches SIMPLIFIED_CHINESE.
        Locale current = new Locale(locale.getLanguage(), locale.getCountry());
        if (current.equals(Locale.SIMPLIFIED_CHINESE))
            return "zh-cn";
        else if (current.equals(Locale.TRADITIONAL_CHINESE))
            return "zh-tw";
        return "en";
    }

    public static Locale apiLocaleToSysLocal(String locale){
        switch (locale){
            case "zh-cn":
                return Locale.SIMPLIFIED_CHINESE;
            case "zh-tw":
                return Locale.TRADITIONAL_CHINESE;
            // default sits above "en" and falls through to it; a null tag throws
            // NullPointerException at the switch.
            default:
            case "en":
                return Locale.ENGLISH;
        }
    }

    public static Locale getSystemLocale(){
        return Locale.getDefault();
    }
}
