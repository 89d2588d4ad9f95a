/*
 * Exercises sign-up from RegisterActivity by phone and by e-mail, through the code, nickname and,
 * for e-mail, password screens to WelcomeActivity. It also covers the redirect to log-in when the
 * address or number is already registered, and the welcome page's exits. Each chain advances with
 * TestSupport.openNext and borrows the tap, type and sign-in checks from LoginActivityTest. The
 * store is read only under its own lock.
 */
package com.cyvavia.modules.auth.login_signup;

import static com.cyvavia.TestSupport.text;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.assertOpensMain;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.assertSignedIn;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.click;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.enterCode;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.UserInfoManager;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** Phone tab, terms ticked, the SMS code, a nickname: the new user is signed in and welcomed. */
    @Test
    public void signUpWithPhone() {
        RentalServer server = TestSupport.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone_or_email, "2015550123");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.btn_verify);

        VerifyCodeActivity verify = TestSupport.openNext(register, VerifyCodeActivity.class);
        // The code screen shows the number with the default prefix, "+1 " plus the digits.
        assertEquals("+1 2015550123", text(verify, R.id.tv_phonenum_or_mail));
        // enterCode fills the code boxes with the code the server stored for that number.
        enterCode(verify, server.lastCode("+1 2015550123"));
        click(verify, R.id.btn_confirm);
        NickNameActivity nick = TestSupport.openNext(verify, NickNameActivity.class);
        type(nick, R.id.et_nickname, "Dana");
        click(nick, R.id.btn_finish);

        // Phone sign-up has no password step, so Welcome follows the nickname.
        TestSupport.openNext(nick, WelcomeActivity.class);
        synchronized (server.store) {
            JsonObject user = server.store.userByPhone("1", "2015550123");
            assertEquals("Dana", user.getAsJsonObject("user_info").get("nick_name").getAsString());
            // The id the app saved is the id of the new store record.
            assertEquals(user.get("id").getAsString(), UserInfoManager.get().getUserID());
        }
        assertSignedIn(server, UserInfoManager.get().getUserID());
    }

    /** Mail tab, the e-mailed code, a nickname and a password: the new user is signed in and welcomed. */
    @Test
    public void signUpWithEmail() {
        RentalServer server = TestSupport.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The mail tab is chosen before the address is typed.
        click(register, R.id.btn_mail);
        type(register, R.id.et_phone_or_email, "dana@example.com");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.btn_verify);

        VerifyCodeActivity verify = TestSupport.openNext(register, VerifyCodeActivity.class);
        enterCode(verify, server.lastCode("dana@example.com"));
        click(verify, R.id.btn_confirm);
        NickNameActivity nick = TestSupport.openNext(verify, NickNameActivity.class);
        type(nick, R.id.et_nickname, "Dana");
        click(nick, R.id.btn_finish);
        // E-mail sign-up adds a password step after the nickname, unlike the phone chain.
        CreatePasswordActivity create = TestSupport.openNext(nick, CreatePasswordActivity.class);
        type(create, R.id.et_password, "dana1234");
        type(create, R.id.et_confirm_password, "dana1234");
        click(create, R.id.btn_next);

        TestSupport.openNext(create, WelcomeActivity.class);
        synchronized (server.store) {
            JsonObject user = server.store.userByEmail("dana@example.com");
            // The store keeps the chosen password as given under "_password".
            assertEquals("dana1234", user.get("_password").getAsString());
            assertEquals("Dana", user.getAsJsonObject("user_info").get("nick_name").getAsString());
        }
        assertSignedIn(server, UserInfoManager.get().getUserID());
    }

    /** 40109 and a registered phone: after the notice, log-in opens with the address or number filled in. */
    @Test
    public void registeredEmailOrPhoneLeadsToLoginFilledIn() {
        TestSupport.server();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.btn_mail);
        type(register, R.id.et_phone_or_email, "alice@example.com");
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.btn_verify);
        // Waits for any toast, then checks that it is the already-registered notice.
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(register.getString(R.string.email_already_register_redirect_login), ShadowToast.getTextOfLatestToast());
        // peek removes nothing; null means no screen started while the notice shows.
        assertNull(shadowOf(register).peekNextStartedActivity());
        // Log-in opens only after a delay; moving the looper clock 3 seconds lets the delayed
        // start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        LoginActivity login = TestSupport.openNext(register, LoginActivity.class);
        assertEquals("alice@example.com", text(login, R.id.et_phone_or_email));
        // The forget-password link shows, as it does in password mode.
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_forget_pwd).getVisibility());

        // The same register screen is reused for the phone case by switching its tab.
        click(register, R.id.btn_phone);
        type(register, R.id.et_phone_or_email, "6502530000");
        click(register, R.id.btn_verify);
        TestSupport.idleUntil(() -> register.getString(R.string.phone_number_already_register_redirect_login)
                .equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        login = TestSupport.openNext(register, LoginActivity.class);
        assertEquals("6502530000", text(login, R.id.et_phone_or_email));
        // The country code is carried over as "+1".
        assertEquals("+1", text(login, R.id.tv_country_code));
        // login is reassigned above, so a final copy is taken for the lambda to capture.
        LoginActivity shown = login;
        // On the log-in screen opened for the number, the send button is already counting down and
        // is disabled.
        TestSupport.idleUntil(() -> text(shown, R.id.btn_send).startsWith("Resend in"));
        assertFalse(login.findViewById(R.id.btn_send).isEnabled());
    }

    /** Back does nothing on the welcome page; Start opens Main. */
    @Test
    public void welcomeLeadsOnlyToMain() {
        TestSupport.server();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Back is swallowed: the activity is not finishing afterwards.
        welcome.onBackPressed();
        assertFalse(welcome.isFinishing());
        click(welcome, R.id.btn_start);
        // Start opens Main over a cleared task, the only way out of the page.
        assertOpensMain(welcome);
    }
}
