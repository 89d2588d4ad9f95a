/*
 * Drives the auth hub under Robolectric against the server from TestSupport and checks where each
 * tap leads. Each test builds a fresh hub, taps a view, then reads the shadow activity for the
 * next started intent. Where the outcome arrives asynchronously, it first waits with
 * TestSupport.idleUntil. Social sign-in is steered by ShareSDK.setAccount, which is called before
 * the hub is built. The server store is read only inside blocks synchronized on it, so the
 * assertions never read it while the server writes.
 */
package com.cyvavia.modules.auth.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.UserInfoManager;
import com.cyvavia.modules.auth.login_signup.LoginActivity;
import com.cyvavia.modules.auth.login_signup.NickNameActivity;
import com.cyvavia.modules.auth.login_signup.RegisterActivity;
import com.cyvavia.modules.main_page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.RentalServer;
import cn.sharesdk.framework.ShareSDK;

@RunWith(RobolectricTestRunner.class)
public class AuthHomeActivityTest {

    /** The hub offers log-in, sign-up and four social icons; log-in or sign-up done opens Main. */
    @Test
    public void hubOpensLoginAndSignUpAndMainAfterThem() {
        // Called only so the hub has a server to talk to; the returned server is not needed in
        // this test.
        TestSupport.server();
        AuthHomeActivity hub = Robolectric.buildActivity(AuthHomeActivity.class).setup().get();
        for (int id : new int[]{R.id.ivWeChatView, R.id.ivWeiboView, R.id.ivFaceBookView, R.id.ivGoogleView}) {
            assertEquals(View.VISIBLE, hub.findViewById(id).getVisibility());
        }
        ShadowActivity shadow = shadowOf(hub);
        hub.findViewById(R.id.loginView).performClick();
        // getNextStartedActivityForResult removes the recorded start, so after the sign-up click
        // the next call returns the sign-up start rather than this one again.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(10, login.requestCode);
        hub.findViewById(R.id.signUpView).performClick();
        ShadowActivity.IntentForResult signUp = shadow.getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), signUp.intent.getComponent().getClassName());
        assertEquals(10, signUp.requestCode);

        // receiveResult matches the result to the pending request by its intent; RESULT_OK with no
        // data is enough for the hub to start Main and finish itself.
        shadow.receiveResult(login.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(hub.isFinishing());
    }

    /** A social account bound to a user logs that user in and opens Main over a cleared task. */
    @Test
    public void boundSocialAccountLogsIn() {
        RentalServer server = TestSupport.server();
        // The server is expected to map this Facebook account to user 1, so the click leads
        // straight to Main with no sign-up screen.
        ShareSDK.setAccount("Facebook", "fb-alice-1001", "Alice F", "https://example.com/a.png", "alice@example.com");
        AuthHomeActivity hub = Robolectric.buildActivity(AuthHomeActivity.class).setup().get();

        hub.findViewById(R.id.ivFaceBookView).performClick();
        // nextStarted waits, since the platform sign-in and the server call finish after
        // performClick returns.
        Intent main = nextStarted(hub);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Masking with both flags checks that both are set while ignoring any other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                main.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("1", UserInfoManager.get().getUserID());
        synchronized (server.store) {
            // The token the app saved must map to user 1 in the server's token map, which proves
            // it was issued to that user.
            assertEquals("1", server.store.tokens.get(AppManager.load().getToken()));
        }
        // The next request the app sends is expected to carry user 1's id.
        assertEquals("1", TestSupport.memberOnNextRequest());
    }

    /** A platform that cannot sign in says why (WeChat: not installed), and nothing opens. */
    @Test
    public void failedSocialSignInShowsTheErrorAndOpensNothing() {
        TestSupport.server();
        // A null account id is how these tests make a platform fail sign-in; the hub reports the
        // failure as a toast.
        ShareSDK.setAccount("Wechat", null, null, null, null);
        ShareSDK.setAccount("GooglePlus", null, null, null, null);
        AuthHomeActivity hub = Robolectric.buildActivity(AuthHomeActivity.class).setup().get();

        hub.findViewById(R.id.ivWeChatView).performClick();
        // idleUntil keeps running the looper until the WeChat message appears; the Google check
        // below needs only the platform name somewhere in its text.
        TestSupport.idleUntil(() -> "WeChat is not installed".equals(ShadowToast.getTextOfLatestToast()));
        hub.findViewById(R.id.ivGoogleView).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("GooglePlus"));
        // Null means neither failed sign-in started any screen.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    /** 40113: a request with a token the server no longer knows shows its message and opens the hub. */
    @Test
    public void expiredTokenLeadsToTheHub() {
        RentalServer server = TestSupport.server();
        // Logging in first leaves a saved token; clearing the server's token map then makes that
        // token unknown on the next request.
        TestSupport.logIn("alice@example.com", "alice123");
        synchronized (server.store) {
            server.store.tokens.clear();
        }
        // The nickname screen's finish button sends a request with the saved token, which the
        // server now rejects.
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class,
                new Intent().putExtra("register_type", 3)).setup().get();
        ((EditText) nick.findViewById(R.id.et_nickname)).setText("Ally");
        nick.findViewById(R.id.btn_finish).performClick();

        // The rejection opens the hub and toasts the server's message.
        assertEquals(AuthHomeActivity.class.getName(), nextStarted(nick).getComponent().getClassName());
        assertEquals("Your session has expired, please log in again.", ShadowToast.getTextOfLatestToast());
        // The nickname is still the old one, so the rejected request changed nothing on the
        // server.
        synchronized (server.store) {
            assertEquals("Alice", server.store.users.get("1").getAsJsonObject("user_info").get("nick_name").getAsString());
        }
    }

    /**
     * peekNextStartedActivity leaves the start recorded while waiting, and getNextStartedActivity
     * then removes and returns it; calling get straight away could return null before the
     * asynchronous work ends.
     */
    private static Intent nextStarted(Activity activity) {
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }
}
