/*
 * Adds language, auth token, device, platform, version, currency and push-token headers to every
 * outgoing OkHttp request. When the server replies with a new Authorization header, that value is
 * saved as the current token so the next request sends it. The App record is loaded again for each
 * request, so a token or language saved elsewhere takes effect on the next call.
 */
package com.cyvavia.managers.network;

import android.content.Context;

import com.cyvavia.Constant;
import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.settings.SettingsManager;
import com.cyvavia.models.beans.local.App;
import com.cyvavia.support.utils.DeviceUtils;
import com.cyvavia.support.utils.LocaleUtils;
import com.cyvavia.support.utils.SPUtils;
import com.cyvavia.support.utils.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    private Context ctx;

    public AuthInterceptor(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        App app = AppManager.load();

        String lang = app.getLanguage();
        // An empty stored language falls back to the language of the system locale.
        lang = TextUtils.isEmpty(lang) ? LocaleUtils.localeToLanguage(LocaleUtils.getSystemLocale()) : lang;

        String token = app.getToken();
        // With no stored token the Authorization header is still sent, with an empty value.
        token = TextUtils.isEmpty(token) ? "" : token;

        Request origin = chain.request();
        Request request = origin.newBuilder()
                .addHeader("coz-lang", lang)
                .addHeader("Authorization", token)
                .addHeader("coz-sim-id", DeviceUtils.getWIFIMacAddress(ctx))
                .addHeader("coz-device-id", DeviceUtils.getAndroidId(ctx))
                .addHeader("coz-platform", "Android")
                .addHeader("coz-version", Constant.Version.VERSION_NAME)
                .addHeader("coz-currency", SettingsManager.load().getCurrency())
                .addHeader("coz-push-token", (String) SPUtils.get(ctx, "coz-push-token", ""))
                .build();

        Response response = chain.proceed(request);

        // Only a non-empty header replaces the token; an absent or empty one leaves the saved
        // token as it was.
        String tokenNew = response.header("Authorization", null);
        if (!TextUtils.isEmpty(tokenNew)) {
            app.setToken(tokenNew);
            AppManager.save(app);
        }

        return response;
    }
}
