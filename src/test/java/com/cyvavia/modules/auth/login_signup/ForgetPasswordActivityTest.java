/*
 * Walks the password reset from log-in through the forget, code and create-password screens to a
 * fresh log-in, using helpers from LoginActivityTest. Each step opens the next screen with
 * TestSupport.openNext, so the screens must be reached in this order. The code is taken from the
 * server's record of the last code sent to the address.
 */
package com.cyvavia.modules.auth.login_signup;

import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.assertLandsOnMain;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.click;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.enterCode;
import static com.cyvavia.modules.auth.login_signup.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    /** The e-mailed code and a new password; log-in comes back with the address, and the new password works. */
    @Test
    public void resetPasswordThenLogInWithIt() {
        RentalServer server = TestSupport.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Log-in is switched to password mode before the forget link is tapped.
        click(login, R.id.tv_login_type);
        click(login, R.id.tv_forget_pwd);
        ForgetPasswordActivity forget = TestSupport.openNext(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_email, "alice@example.com");
        click(forget, R.id.btn_verify);

        VerifyCodeActivity verify = TestSupport.openNext(forget, VerifyCodeActivity.class);
        // lastCode reads the code the server issued for this address, so no mailbox is needed.
        enterCode(verify, server.lastCode("alice@example.com"));
        click(verify, R.id.btn_confirm);
        CreatePasswordActivity create = TestSupport.openNext(verify, CreatePasswordActivity.class);
        type(create, R.id.et_password, "tea2024x");
        type(create, R.id.et_confirm_password, "tea2024x");
        click(create, R.id.btn_next);

        LoginActivity again = TestSupport.openNext(create, LoginActivity.class);
        assertEquals("alice@example.com", ((TextView) again.findViewById(R.id.et_phone_or_email)).getText().toString());
        synchronized (server.store) {
            // The store keeps the new password as given, under the "_password" field of user 1.
            assertEquals("tea2024x", server.store.users.get("1").get("_password").getAsString());
        }
        // Logging in with the new password checks the reset end to end.
        type(again, R.id.et_verify_code_or_pwd, "tea2024x");
        click(again, R.id.btn_login);
        assertLandsOnMain(server, again, "1");
    }
}
