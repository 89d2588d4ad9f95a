/*
 * Drives the Settings screen under Robolectric against the RentalServer that TestSupport.server()
 * returns, checking both what the screens show and what the app sends. Every test calls
 * TestSupport.server() before it builds any activity. Language and currency are picked in a
 * dialog, and Settings hands a result back to the main page. The main page then finishes and
 * starts a new MainActivity, which is checked in the new setting. headersSent makes a real request
 * through the app's own OkHttp client so the coz-lang, coz-currency and coz-push-token headers can
 * be read as they go out. The log-out tests check the server's token store as well as the local
 * wipe in assertWipedOut.
 */
package com.cyvavia.modules.settings;

import static com.cyvavia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.common_components.views.TextSwitchButton;
import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.payment.CreditCardManager;
import com.cyvavia.managers.push.PushDelegate;
import com.cyvavia.managers.persistent.DbManager;
import com.cyvavia.managers.settings.SettingsManager;
import com.cyvavia.models.beans.local.CreditCard;
import com.cyvavia.modules.main_page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import backend.RentalServer;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The language picked is kept and sent as coz-lang; the main page restarts in it, and so
     * do the screens opened after (an English device).
     */
    @Test
    public void changingTheLanguageShowsItOnTheRestartedMainPage() throws Exception {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The device starts in English, so the first change leaves "en", and each later check
        // expects the language just picked.
        assertEquals("en", AppManager.load().getLanguage());
        // The label passed each time is how the language row reads before the change, so it is
        // always in the language picked one step earlier.
        main = chooseLanguage(main, "Language", R.id.simplified);
        // headersSent runs after the restart, so the header must come from the stored language and
        // not from state held by the finished screens.
        assertEquals("zh-cn", headersSent().get("coz-lang"));
        assertEquals("首页", text(main, R.id.homePageView));
        assertEquals("登录 / 注册", text(main, R.id.profile_btn));
        // Expecting the row label in the language chosen just before shows that the newly opened
        // Settings screen follows that language too.
        main = chooseLanguage(main, "语言", R.id.traditional);
        assertEquals("zh-tw", headersSent().get("coz-lang"));
        assertEquals("設定", text(main, R.id.settingsView));
        main = chooseLanguage(main, "語言", R.id.english);
        assertEquals("en", headersSent().get("coz-lang"));
        assertEquals("Home", text(main, R.id.homePageView));
    }

    /** The currency picked is kept; back on the restarted main page prices come in it. */
    @Test
    public void changingTheCurrencyShowsPricesInIt() throws Exception {
        TestSupport.server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the default currency the first card reads "USD $120 " with a trailing space, and
        // the exact match keeps that space.
        assertEquals("USD $120 ", firstPrice(main));
        main.findViewById(R.id.settingsView).performClick();
        SettingsActivity settings = TestSupport.openNext(main, SettingsActivity.class);
        settings.findViewById(R.id.currency_layout).performClick();
        View dialog = TestSupport.dialog(settings, "SelectCurrency");
        dialog.findViewById(R.id.aud).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        // The label may change only after the dialog closes, so the test idles until it reads AUD
        // before checking the stored setting and the header.
        TestSupport.idleUntil(() -> ((TextView) settings.findViewById(R.id.tv_currency)).getText().toString().equals("AUD"));
        assertEquals("AUD", SettingsManager.load().getCurrency());
        assertEquals("AUD", headersSent().get("coz-currency"));
        // The back press finishes Settings, and returnResult passes its result to the main page,
        // which starts the new MainActivity that openNext picks up.
        settings.onBackPressed();
        TestSupport.returnResult(settings, main);
        MainActivity restarted = TestSupport.openNext(main, MainActivity.class);
        // The first card on the new main page shows AUD $180 where it showed USD $120 before.
        assertEquals("AUD $180 ", firstPrice(restarted));
    }

    /** Notifications off stops sending the push token; on sends it again. */
    @Test
    public void notificationsSwitchSharesThePushToken() throws Exception {
        TestSupport.server();
        // The token arrives before Settings opens, so the header already carries it and the switch
        // starts checked.
        PushDelegate.onToken("push-token-1");
        assertEquals("push-token-1", headersSent().get("coz-push-token"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextSwitchButton notifications = settings.findViewById(R.id.notification_switch);
        assertTrue(notifications.getSwitchIsChecked());
        notifications.switchButton.performClick();
        assertFalse(SettingsManager.load().isEnableNotification());
        // Off clears the header to an empty string instead of dropping it, so get returns "" and
        // not null.
        assertEquals("", headersSent().get("coz-push-token"));
        // Switching back on restores the same token with no new onToken call, so the app must keep
        // the token while notifications are off.
        notifications.switchButton.performClick();
        assertTrue(SettingsManager.load().isEnableNotification());
        assertEquals("push-token-1", headersSent().get("coz-push-token"));
    }

    /** The version shows as "name (code)"; logged out there is no log-out button. */
    @Test
    public void showsTheVersion() {
        TestSupport.server();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The expected text is the build's version name, a space, then the version code in
        // parentheses: "1.0 (1)".
        assertEquals("1.0 (1)", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());
        // This test never logs in, so the button stays hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.btn_logout).getVisibility());
    }

    /** Log out ends the session on the server, wipes the user, token, push token and cards; the main page restarts. */
    @Test
    public void logsOut() throws Exception {
        RentalServer server = TestSupport.server();
        // The login happens before the main page is built, so the log-out button is visible when
        // Settings opens.
        TestSupport.logIn("alice@example.com", "alice123");
        PushDelegate.onToken("push-token-1");
        // The token is read now because the wipe empties it; it is the key later looked up in
        // server.store.tokens.
        String token = AppManager.load().getToken();
        CreditCardManager.add("4242424242424242", "12/30", "123");
        assertEquals(1, CreditCardManager.load().size());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.settingsView).performClick();
        SettingsActivity settings = TestSupport.openNext(main, SettingsActivity.class);
        logOut(settings);
        // The store is read while holding its monitor, the same lock the tests take when they
        // change it.
        synchronized (server.store) {
            assertFalse(server.store.tokens.containsKey(token));
        }
        TestSupport.returnResult(settings, main);
        // On the result, the main page starts a fresh MainActivity, as it does after a language
        // change.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertWipedOut();
        // The push token header is emptied as well, just as when notifications are turned off.
        assertEquals("", headersSent().get("coz-push-token"));
    }

    /** ST5 offline: the server cannot be told, yet the device is logged out all the same. */
    @Test
    public void logsOutOffline() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        String token = AppManager.load().getToken();
        CreditCardManager.add("4242424242424242", "12/30", "123");
        assertEquals(1, CreditCardManager.load().size());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set, the app sees the device as offline before log-out is
        // pressed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        logOut(settings);
        synchronized (server.store) {
            // The token is still on the server, so no log-out call reached it, while
            // assertWipedOut below shows the local wipe happened anyway.
            assertTrue(server.store.tokens.containsKey(token));
        }
        assertWipedOut();
    }

    /**
     * Opens Settings from the main page's drawer, checks the label of its language row, picks the
     * language, and returns the main page that restarts.
     */
    private static MainActivity chooseLanguage(MainActivity main, String label, int language) {
        main.findViewById(R.id.settingsView).performClick();
        SettingsActivity settings = TestSupport.openNext(main, SettingsActivity.class);
        // The label is the first child of the language row, read before the click so it is in the
        // screen's current language.
        assertEquals(label, ((TextView) ((ViewGroup) settings.findViewById(R.id.language_layout)).getChildAt(0)).getText().toString());
        settings.findViewById(R.id.language_layout).performClick();
        View dialog = TestSupport.dialog(settings, "SelectLanguage");
        dialog.findViewById(language).performClick();
        dialog.findViewById(R.id.tv_ok).performClick();
        TestSupport.returnResult(settings, main);
        // The main page finishes itself on this result, and its replacement is the next activity
        // it started.
        assertTrue(main.isFinishing());
        return TestSupport.openNext(main, MainActivity.class);
    }

    /**
     * Clicks log out, confirms in the "logout" dialog, then waits for Settings to finish with
     * RESULT_OK; the online and offline tests both rely on this.
     */
    private static void logOut(SettingsActivity settings) {
        settings.findViewById(R.id.btn_logout).performClick();
        TestSupport.dialog(settings, "logout").findViewById(R.id.tv_ok).performClick();
        // A single idle is not enough, so the test keeps idling until Settings reports that it is
        // finishing.
        TestSupport.idleUntil(settings::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    /**
     * The local state after log-out: no ready user, an empty token and no rows in the card table.
     */
    private static void assertWipedOut() {
        assertFalse(UserInfoManager.isUserReady());
        assertEquals("", AppManager.load().getToken());
        try {
            // The card table is counted through the DAO directly. Its checked SQLException is
            // rethrown as an AssertionError so the test fails instead of needing a throws clause.
            assertEquals(0, DbManager.INSTANCE.getDao(CreditCard.class).countOf());
        } catch (java.sql.SQLException e) {
            throw new AssertionError(e);
        }
    }

    private static String firstPrice(MainActivity main) {
        // The list fills only after its data arrives, so the test waits until a price view exists;
        // findViewById then returns the first one in the tree.
        TestSupport.idleUntil(() -> main.findViewById(R.id.tv_price) != null);
        return ((TextView) main.findViewById(R.id.tv_price)).getText().toString();
    }

    /** The headers the app's own HTTP client puts on a request as it goes out. */
    private static Headers headersSent() throws Exception {
        // The interceptor lambda cannot assign a local variable, so it stores the headers in this
        // holder.
        AtomicReference<Headers> sent = new AtomicReference<>();
        // newBuilder keeps the client's settings and interceptors, and a network interceptor runs
        // after the application interceptors, so it sees the headers as finally sent.
        OkHttpClient client = NetworkManager.INSTANCE.getClient().newBuilder()
                .addNetworkInterceptor(chain -> {
                    sent.set(chain.request().headers());
                    return chain.proceed(chain.request());
                }).build();
        // Any endpoint that answers 200 will do. Try-with-resources closes the response.
        try (Response response = client.newCall(new Request.Builder().url("https://rental.example/api/v2/featured/cities").build()).execute()) {
            assertEquals(200, response.code());
        }
        return sent.get();
    }
}
