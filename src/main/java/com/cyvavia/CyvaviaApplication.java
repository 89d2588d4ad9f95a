package com.cyvavia;

import android.app.Application;
import android.content.Context;

import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.LocalAmenitiesManager;
import com.cyvavia.managers.NetworkImageLoaderDelegate;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.oauth.ShareSDKLoginDelegate;
import com.cyvavia.managers.payment.PaymentDelegate;
import com.cyvavia.managers.persistent.DbManager;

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
        NetworkManager.INSTANCE.init(this);
        // Fresco must be ready before any drawee view is inflated.
        NetworkImageLoaderDelegate.init(this);
        LocalAmenitiesManager.init(this);
        PaymentDelegate.init(this);
        ShareSDKLoginDelegate.init(this);
    }
}
