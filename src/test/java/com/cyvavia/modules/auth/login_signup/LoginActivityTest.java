/*
 * Covers log-in by SMS code, by e-mail or phone with a password, and with a picked country code.
 * It also covers the input checks that keep buttons off and the 60-second send lockout. It holds
 * the helpers the other auth tests import statically. The helpers tap, type and fill the code
 * boxes, then assert that Main opened over a cleared task. They also check that the app, the
 * server's token map and the next request agree on the user id. The lockout test swaps RxJava's
 * computation scheduler for a TestScheduler so seconds can be advanced by hand.
 */
package com.cyvavia.modules.auth.login_signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.models.beans.local.Country;
import com.cyvavia.modules.country_pick.CountryPickerActivity;
import com.cyvavia.modules.main_page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import backend.RentalServer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** A registered number, the SMS code the server sent, and the user is in. */
    @Test
    public void phoneAndSmsCodeLogIn() {
        RentalServer server = TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A bare number with the default country; the server files its code under "+1 " plus the
        // digits, as the lookup below shows.
        type(login, R.id.et_phone_or_email, "6502530000");
        click(login, R.id.btn_send);
        // The toast confirms the code request finished, so lastCode is read only after the server
        // has stored the code.
        TestSupport.idleUntil(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.et_verify_code_or_pwd, server.lastCode("+1 6502530000"));
        click(login, R.id.btn_login);
        // This number belongs to the user the store keeps under id 2.
        assertLandsOnMain(server, login, "2");
    }

    /** A number no account uses signs up on log-in and then asks for a nickname. */
    @Test
    public void newPhoneNumberSignsUpAndSetsANickname() {
        RentalServer server = TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No account uses this number, so the code log-in creates one and leads to the nickname
        // screen instead of Main.
        type(login, R.id.et_phone_or_email, "2015550123");
        click(login, R.id.btn_send);
        TestSupport.idleUntil(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_verify_code_or_pwd, server.lastCode("+1 2015550123"));
        click(login, R.id.btn_login);

        NickNameActivity nick = TestSupport.openNext(login, NickNameActivity.class);
        type(nick, R.id.et_nickname, "Newbie");
        click(nick, R.id.btn_finish);
        // The new user's id is not known in advance, so the test takes the id the app saved and
        // checks the rest against it.
        assertLandsOnMain(server, nick, UserInfoManager.get().getUserID());
        synchronized (server.store) {
            // userByPhone takes the country code and the national number as separate arguments.
            assertEquals("Newbie", server.store.userByPhone("1", "2015550123")
                    .getAsJsonObject("user_info").get("nick_name").getAsString());
        }
    }

    /** "use password" opens the e-mail tab; the right password logs in. */
    @Test
    public void emailAndPasswordLogIn() {
        RentalServer server = TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // tv_login_type switches the form to password mode, with the e-mail tab shown first.
        click(login, R.id.tv_login_type);
        type(login, R.id.et_phone_or_email, "alice@example.com");
        type(login, R.id.et_verify_code_or_pwd, "alice123");
        click(login, R.id.btn_login);
        assertLandsOnMain(server, login, "1");
    }

    /** The phone tab of password mode. */
    @Test
    public void phoneAndPasswordLogIn() {
        RentalServer server = TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_type);
        // In password mode the phone tab is chosen before the number is typed.
        click(login, R.id.btn_phone);
        type(login, R.id.et_phone_or_email, "6502530000");
        type(login, R.id.et_verify_code_or_pwd, "bob12345");
        click(login, R.id.btn_login);
        assertLandsOnMain(server, login, "2");
    }

    /** The country picked on the picker is the one the code request goes to. */
    @Test
    public void pickedCountryCodeIsUsed() {
        RentalServer server = TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_country_code);
        // The picker is started for a result; feeding back RESULT_OK with a Country under
        // "countryObj" acts as the user's choice.
        ShadowActivity.IntentForResult picker = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(CountryPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("countryObj", new Country("China", "CN", 86)));
        // The label shows the dialling code with a plus sign, so 86 becomes "+86".
        assertEquals("+86", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());

        type(login, R.id.et_phone_or_email, "13800138000");
        click(login, R.id.btn_send);
        TestSupport.idleUntil(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
        // A code stored under the "+86 " key is what proves the request used the picked country.
        assertTrue(server.lastCode("+86 13800138000") != null);
    }

    /** A wrong password shows the server's message and logs no one in. */
    @Test
    public void wrongPasswordShowsTheServersMessage() {
        TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_type);
        type(login, R.id.et_phone_or_email, "alice@example.com");
        type(login, R.id.et_verify_code_or_pwd, "alice999");
        click(login, R.id.btn_login);
        // The toast carries the server's message; waiting for it means the request has finished
        // before the checks below.
        TestSupport.idleUntil(() -> "Wrong e-mail or password.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // No member id on the next request means no token was saved.
        assertNull(TestSupport.memberOnNextRequest());
    }

    /** An invalid e-mail or a short password keeps the button off, so no request can go out. */
    @Test
    public void invalidEmailOrShortPasswordIsRefusedBeforeAnyRequest() {
        TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_login_type);
        Button button = login.findViewById(R.id.btn_login);
        // An address without a top-level domain keeps the button off even with a valid password.
        type(login, R.id.et_phone_or_email, "alice@example");
        type(login, R.id.et_verify_code_or_pwd, "alice123");
        assertFalse(button.isEnabled());
        type(login, R.id.et_phone_or_email, "alice@example.com");
        // With a valid address, a five-character password is still refused, while the
        // six-character one below is accepted, so six is the lower limit.
        type(login, R.id.et_verify_code_or_pwd, "alice");
        assertFalse(button.isEnabled());
        type(login, R.id.et_verify_code_or_pwd, "alice1");
        assertTrue(button.isEnabled());

        // The register screen applies the same address check on its mail tab; the terms box is
        // ticked so that only the address can keep the button off.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.btn_mail);
        ((android.widget.CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        type(register, R.id.et_phone_or_email, "new@example");
        assertFalse(register.findViewById(R.id.btn_verify).isEnabled());

        // The create-password screen also refuses five characters even when both fields match.
        CreatePasswordActivity create = Robolectric.buildActivity(CreatePasswordActivity.class,
                new Intent().putExtra("register_type", 1)).setup().get();
        type(create, R.id.et_password, "abc12");
        type(create, R.id.et_confirm_password, "abc12");
        assertFalse(create.findViewById(R.id.btn_next).isEnabled());
    }

    /** Send (log-in) and resend (code page) stay locked for 60 s after a code went out, counting down. */
    @Test
    public void resendIsLockedForSixtySeconds() {
        RentalServer server = TestSupport.server();
        TestScheduler clock = new TestScheduler();
        // RxJavaHooks hands computation-scheduler requests to the TestScheduler, so the countdown
        // moves only when the test advances it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> clock);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Button send = login.findViewById(R.id.btn_send);
            type(login, R.id.et_phone_or_email, "6502530000");
            click(login, R.id.btn_send);
            TestSupport.idleUntil(() -> "Sent".equals(ShadowToast.getTextOfLatestToast()));
            // triggerActions runs what is due at the current virtual time, which starts the
            // countdown at 60 without any time passing.
            clock.triggerActions();
            TestSupport.idleUntil(() -> send.getText().toString().equals("Resend in 60 s"));
            assertFalse(send.isEnabled());

            // After 59 of the 60 seconds, one is left (60 − 59 = 1) and the button stays off.
            passSeconds(clock, 59);
            assertEquals("Resend in 1 s", send.getText().toString());
            assertFalse(send.isEnabled());
            // The 60th second ends the countdown: the label is back to Send and the button is on.
            passSeconds(clock, 1);
            assertEquals("Send", send.getText().toString());
            assertTrue(send.isEnabled());

            VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, new Intent()
                    .putExtra("register_type", 1).putExtra("register_phone_or_mail", "dana@example.com")).setup().get();
            TextView resend = verify.findViewById(R.id.tv_resend);
            clock.triggerActions();
            // The clock runs a full 60 seconds before resend is checked, so any countdown the code
            // page began on opening has ended.
            passSeconds(clock, 60);
            assertTrue(resend.isEnabled());
            click(verify, R.id.tv_resend);
            clock.triggerActions();
            // Idling the main looper applies the first tick to the label.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals("Resend in 60 s", resend.getText().toString());
            // Two toasts in all: the first came from the send on the log-in screen, the second
            // from this resend.
            TestSupport.idleUntil(() -> ShadowToast.shownToastCount() == 2);
            assertTrue(server.lastCode("dana@example.com") != null);
        } finally {
            // Resetting even on failure keeps the frozen clock from leaking into later tests.
            RxJavaHooks.reset();
        }
    }

    /** Lets the seconds pass one by one, the screen taking each tick as it comes. */
    public static void passSeconds(TestScheduler clock, int seconds) {
        // Advances one second at a time and idles the looper after each, so every intermediate
        // label is applied in turn.
        for (int i = 0; i < seconds; i++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** A tap; the looper then runs, so that ButterKnife takes the next tap. */
    public static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * setText runs any text watchers on the field, which is why button states can be asserted
     * right after typing.
     */
    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Types a code into the code boxes (VerifyCodeView's EditText lies over them). */
    public static void enterCode(Activity screen, String code) {
        ((TextView) ((android.view.ViewGroup) screen.findViewById(R.id.verifycodeview)).getChildAt(1)).setText(code);
    }

    /** Main opens over a cleared task, the user is saved and the server knows the kept token. */
    public static void assertLandsOnMain(RentalServer server, Activity from, String userId) {
        // The screen check runs first, because it waits for the asynchronous log-in to start Main
        // before the saved state is read.
        assertOpensMain(from);
        assertSignedIn(server, userId);
    }

    public static void assertOpensMain(Activity from) {
        // peek leaves the start recorded, so the get below still returns it.
        TestSupport.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent main = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        int clear = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking keeps only the two flags, so any other flags on the intent do not affect the
        // check.
        assertEquals(clear, main.getFlags() & clear);
    }

    /** The user is saved, the token kept is one the server gave that user, and the next request carries it. */
    public static void assertSignedIn(RentalServer server, String userId) {
        assertEquals(userId, UserInfoManager.get().getUserID());
        synchronized (server.store) {
            // The saved token must be a key in the server's token map that points to this user id.
            assertEquals(userId, server.store.tokens.get(AppManager.load().getToken()));
        }
        // memberOnNextRequest is expected to report the id carried by the app's next request.
        assertEquals(userId, TestSupport.memberOnNextRequest());
    }
}
