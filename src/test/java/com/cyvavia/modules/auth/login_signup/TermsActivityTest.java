/*
 * Checks which page TermsActivity loads into its WebView. It loads a bundled asset chosen by the
 * language saved through AppManager, or, when the "need_service_term" extra is true, HTML data
 * from the server's catalog.
 */
package com.cyvavia.modules.auth.login_signup;

import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.AppManager;
import com.cyvavia.models.beans.local.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class TermsActivityTest {

    /** The bundled terms in the app's language, or the server's terms when the booking asks for them. */
    @Test
    public void showsBundledTermsByLanguageOrTheServersTerms() {
        RentalServer server = TestSupport.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tv_terms_of_service);
        TermsActivity terms = TestSupport.openNext(register, TermsActivity.class);
        // With the default language the English asset URL is loaded.
        assertEquals("file:///android_asset/terms_en.html", shadowOf(page(terms)).getLastLoadedUrl());

        App app = AppManager.load();
        app.setLanguage("zh-cn");
        // The language is saved before a new screen is built, and that new screen loads the
        // Chinese asset.
        AppManager.save(app);
        terms = Robolectric.buildActivity(TermsActivity.class).setup().get();
        assertEquals("file:///android_asset/terms_zh_cn.html", shadowOf(page(terms)).getLastLoadedUrl());

        TermsActivity fetched = Robolectric.buildActivity(TermsActivity.class,
                new Intent().putExtra("need_service_term", true)).setup().get();
        // The server's terms arrive asynchronously and are loaded as data rather than a URL, so
        // the wait checks getLastLoadData.
        TestSupport.idleUntil(() -> shadowOf(page(fetched)).getLastLoadData() != null);
        synchronized (server.store) {
            // The loaded data must equal the "tos_ra" entry of the store's catalog.
            assertEquals(server.store.catalog.get("tos_ra").getAsString(), shadowOf(page(fetched)).getLastLoadData().data);
        }
    }

    private static WebView page(TermsActivity terms) {
        return terms.findViewById(R.id.webview_terms);
    }
}
