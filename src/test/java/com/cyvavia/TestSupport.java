package com.cyvavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.request_bodies.AuthLoginEmailBody;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.UserInfoSaveUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.RentalServer;

/**
 * Shared by the app's tests: the replacement backend in this JVM, the main looper on which the
 * Rx chains answer, and a user logged in as the app logs one in.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the backend (once) with its seeded state, and gives the device an id as a phone has
     * one. The app starts logged out (see TestCyvaviaApplication).
     */
    public static RentalServer server() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        return RentalServer.start().reset();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in by e-mail through the app's own service and keeps the user and token as the login
     * screen does.
     */
    public static UserBean logIn(String email, String password) {
        CommonDataBean<UserBean> bean = NetworkManager.INSTANCE.createService(ICallService.class)
                .authLoginEmail(new AuthLoginEmailBody(email, password))
                .toBlocking().first().response().body();
        UserInfoSaveUtils.giveMeLoginAndRegisterBeanToSaveUserInfo(bean);
        return bean.getData();
    }

    /**
     * Waits until the given screen starts another, then opens that one with the intent it was
     * started with, as the system would; fails when it is another screen than expected.
     */
    public static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to open, got " + next);
        }
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * The id of the user the server sees on the app's next request (member/self with the token
     * the app keeps), or null when it sees none.
     */
    public static String memberOnNextRequest() {
        retrofit2.Response<CommonDataBean<UserBean>> answer = NetworkManager.INSTANCE
                .createService(ICallService.class).getUserInfo().toBlocking().first().response();
        return answer.isSuccessful() ? answer.body().getData().getId() : null;
    }
}
