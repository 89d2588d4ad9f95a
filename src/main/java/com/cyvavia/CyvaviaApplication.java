package com.cyvavia;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.LocalAmenitiesManager;
import com.cyvavia.managers.NetworkImageLoaderDelegate;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.oauth.ShareSDKLoginDelegate;
import com.cyvavia.managers.payment.PaymentDelegate;
import com.cyvavia.managers.persistent.DbManager;
import com.cyvavia.support.utils.LocaleUtils;
import com.cyvavia.support.utils.TextUtils;

import java.util.Locale;

/**
 * The app's Application: keeps the application context for code that has none and starts the
 * managers. The database comes first, since the language, the network headers and the amenities
 * read or write it.
 */
public class CyvaviaApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DbManager.INSTANCE.init(this);
        AppManager.initLanguage(this);
        applyLanguage(this);
        NetworkManager.INSTANCE.init(this);
        // Fresco must be ready before any drawee view is inflated.
        NetworkImageLoaderDelegate.init(this);
        LocalAmenitiesManager.init(this);
        PaymentDelegate.init(this);
        ShareSDKLoginDelegate.init(this);
    }

    /**
     * Makes the stored app language the app's locale: the default locale, and the configuration of
     * the application's resources and of the given context's (a screen about to be created). "en"
     * names no country, so the device's country stays with it (en_US on a US device). With none
     * stored, the device's language stays.
     */
    public static void applyLanguage(Context context) {
        String language = AppManager.load().getLanguage();
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Locale locale = LocaleUtils.apiLocaleToSysLocal(language);
        if (locale.getCountry().isEmpty()) {
            locale = new Locale(locale.getLanguage(), Resources.getSystem().getConfiguration().locale.getCountry());
        }
        Locale.setDefault(locale);
        setLocale(context.getApplicationContext().getResources(), locale);
        setLocale(context.getResources(), locale);
    }

    private static void setLocale(Resources resources, Locale locale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
