/*
 * Runs social sign-in from the hub for accounts the server does not yet know. The cases are a
 * Weibo account without e-mail, with either a new or a registered phone; a Google account whose
 * e-mail is new; and a WeChat account whose e-mail is already registered. ShareSDK.setAccount sets
 * the platform account before the hub is built, and each later screen is reached with
 * TestSupport.openNext. The checks read the store's social lookup to see which user the account is
 * bound to. verifyPhone holds the common start of the two Weibo cases.
 */
package com.cyvavia.modules.auth.third_party;

import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.assertLandsOnMain;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.assertSignedIn;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.click;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.enterCode;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.modules.auth.home.AuthHomeActivity;
import com.cyvavia.modules.auth.login_signup.WelcomeActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.RentalServer;
import cn.sharesdk.framework.ShareSDK;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignUpTest {

    /** T2 (40112), new number: phone, SMS code, nickname: a new user bound to the Weibo account. */
    @Test
    public void accountWithoutEmailSignsUpWithANewPhone() {
        RentalServer server = TestSupport.server();
        // verifyPhone leaves the code typed but unconfirmed, so each test decides what follows.
        ThirdPartyVerifyCodeActivity code = verifyPhone(server, "wb-9001", "2015550123");
        click(code, R.id.btn_confirm);
        ThirdPartyNickNameActivity nick = TestSupport.openNext(code, ThirdPartyNickNameActivity.class);
        // The nickname field is prefilled with the display name given to setAccount.
        assertEquals("Wei Bo", ((TextView) nick.findViewById(R.id.et_nickname)).getText().toString());
        click(nick, R.id.btn_finish);

        TestSupport.openNext(nick, WelcomeActivity.class);
        synchronized (server.store) {
            JsonObject user = server.store.userByPhone("1", "2015550123");
            // Both lookups return equal records, so the new phone user is the one bound to the
            // Weibo id.
            assertEquals(user, server.store.userBySocial("weibo", "wb-9001"));
            assertEquals("Wei Bo", user.getAsJsonObject("user_info").get("nick_name").getAsString());
        }
        assertSignedIn(server, UserInfoManager.get().getUserID());
    }

    /** T2 (40112), registered number: the SMS code binds the Weibo account to that user. */
    @Test
    public void accountWithoutEmailBindsARegisteredPhone() {
        RentalServer server = TestSupport.server();
        ThirdPartyVerifyCodeActivity code = verifyPhone(server, "wb-9002", "6502530000");
        click(code, R.id.btn_confirm);
        // The registered number belongs to user 2, so confirming goes straight to Main with no
        // nickname step.
        assertLandsOnMain(server, code, "2");
        synchronized (server.store) {
            // The Weibo id now resolves to user 2's record.
            assertEquals("2", server.store.userBySocial("weibo", "wb-9002").get("id").getAsString());
        }
    }

    /** T3 (40110): a nickname and a password make a new user with the platform's e-mail. */
    @Test
    public void accountWithNewEmailSignsUp() {
        RentalServer server = TestSupport.server();
        // The e-mail given here is new to the store, which sends the flow to sign-up rather than
        // binding.
        ShareSDK.setAccount("GooglePlus", "g-5005", "Gina", "https://example.com/g.png", "gina@example.com");
        AuthHomeActivity hub = Robolectric.buildActivity(AuthHomeActivity.class).setup().get();
        click(hub, R.id.ivGoogleView);
        // With an e-mail from the platform there is no phone step; the nickname screen comes
        // first.
        ThirdPartyNickNameActivity nick = TestSupport.openNext(hub, ThirdPartyNickNameActivity.class);
        type(nick, R.id.et_nickname, "Gina G");
        click(nick, R.id.btn_finish);
        ThirdPartyCreatePasswordActivity create = TestSupport.openNext(nick, ThirdPartyCreatePasswordActivity.class);
        type(create, R.id.et_password, "gina2024");
        type(create, R.id.et_confirm_password, "gina2024");
        click(create, R.id.btn_next);

        TestSupport.openNext(create, WelcomeActivity.class);
        synchronized (server.store) {
            JsonObject user = server.store.userByEmail("gina@example.com");
            assertEquals(user, server.store.userBySocial("google", "g-5005"));
            assertEquals("gina2024", user.get("_password").getAsString());
            assertEquals("Gina G", user.getAsJsonObject("user_info").get("nick_name").getAsString());
            // The stored avatar is the picture address passed to setAccount.
            assertEquals("https://example.com/g.png", user.getAsJsonObject("user_info").get("avatar").getAsString());
        }
        assertSignedIn(server, UserInfoManager.get().getUserID());
    }

    /** T4 (40111): the password of the registered e-mail binds the WeChat account to it. */
    @Test
    public void accountWithRegisteredEmailBindsIt() {
        RentalServer server = TestSupport.server();
        // The e-mail given here belongs to the store's user 3, so the flow asks for that account's
        // password.
        ShareSDK.setAccount("Wechat", "wx-carol-3003", "Carol", "https://example.com/c.png", "carol@example.com");
        AuthHomeActivity hub = Robolectric.buildActivity(AuthHomeActivity.class).setup().get();
        click(hub, R.id.ivWeChatView);
        ThirdPartyBindEmailActivity bind = TestSupport.openNext(hub, ThirdPartyBindEmailActivity.class);
        // The bind screen shows the e-mail taken from the platform account.
        assertEquals("carol@example.com", ((TextView) bind.findViewById(R.id.tv_email)).getText().toString());
        type(bind, R.id.et_password, "carol123");
        // Logging in with the existing account's password binds the WeChat id to it.
        click(bind, R.id.btn_login);

        assertLandsOnMain(server, bind, "3");
        synchronized (server.store) {
            // Entries in "_social" take the form platform:id with a lowercase platform name, here
            // "wechat:" followed by the account id.
            assertTrue(server.store.users.get("3").getAsJsonArray("_social").contains(new JsonPrimitive("wechat:wx-carol-3003")));
        }
    }

    /** From the hub, a Weibo account with no e-mail is asked for a phone number, and the code goes out to it. */
    private static ThirdPartyVerifyCodeActivity verifyPhone(RentalServer server, String socialId, String number) {
        // A null e-mail is what sends the Weibo sign-in to the phone steps.
        ShareSDK.setAccount("SinaWeibo", socialId, "Wei Bo", "https://example.com/w.png", null);
        AuthHomeActivity hub = Robolectric.buildActivity(AuthHomeActivity.class).setup().get();
        click(hub, R.id.ivWeiboView);
        ThirdPartyVerifyPhoneNumberActivity phone = TestSupport.openNext(hub, ThirdPartyVerifyPhoneNumberActivity.class);
        type(phone, R.id.et_phone_or_email, number);
        ((CheckBox) phone.findViewById(R.id.checkbox)).setChecked(true);
        click(phone, R.id.btn_verify);
        ThirdPartyVerifyCodeActivity code = TestSupport.openNext(phone, ThirdPartyVerifyCodeActivity.class);
        // The code screen shows "1 " plus the number, while the server's code key has a leading
        // "+".
        assertEquals("1 " + number, ((TextView) code.findViewById(R.id.tv_phonenum_or_mail)).getText().toString());
        enterCode(code, server.lastCode("+1 " + number));
        return code;
    }
}
