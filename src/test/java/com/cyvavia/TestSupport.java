package com.cyvavia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.user.UserBean;
import com.cyvavia.models.request_bodies.AuthLoginEmailBody;
import com.cyvavia.models.request_bodies.CreateOrderBody;
import com.cyvavia.modules.search.NumberPickerDialog;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.UserInfoSaveUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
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
     * Draws the screen's window frame after frame, 16 ms of the main looper apart, as the device's
     * renderer does, until the condition holds (at most 600 frames): what moves only as it is
     * drawn (a pager settling on a page, a drawer sliding open) gets there only so.
     */
    public static void framesUntil(Activity screen, BooleanSupplier condition) {
        View window = screen.getWindow().getDecorView();
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(Math.max(1, window.getWidth()),
                Math.max(1, window.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 600) {
                throw new AssertionError("the screen did not get there in 600 frames");
            }
            try {
                // The frame's time, which view animations (a spinner sliding in) read as they draw.
                Field info = View.class.getDeclaredField("mAttachInfo");
                info.setAccessible(true);
                Object attachInfo = info.get(window);
                Field time = attachInfo.getClass().getDeclaredField("mDrawingTime");
                time.setAccessible(true);
                time.setLong(attachInfo, android.os.SystemClock.uptimeMillis());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            window.draw(new android.graphics.Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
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
     * Books a stay as the logged-in guest through the app's own service (the order created, then
     * submitted), from and to the given days after the server's today; returns the order's id.
     */
    public static String book(String listingId, int fromDay, int toDay) {
        ICallService service = NetworkManager.INSTANCE.createService(ICallService.class);
        java.time.LocalDate today = RentalServer.start().store.today;
        String id = service.createOrder(new CreateOrderBody(today.plusDays(fromDay).toString(),
                today.plusDays(toDay).toString(), listingId, 1)).toBlocking().first().response().body().getData().getId();
        if (!service.submitOrder(id).toBlocking().first().response().isSuccessful()) {
            throw new AssertionError("the server did not take the booking " + id);
        }
        return id;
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
     * Once the given screen has finished, hands its result back to the screen that started it for
     * a result, as the system does.
     */
    public static void returnResult(Activity from, Activity to) {
        idleUntil(from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Lays a list out on a phone-sized screen and returns the view of the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return laidOut(list, 1920).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays a view out 1080 px wide and the given height (a list binds the rows that fit). */
    public static <T extends View> T laidOut(T view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
        return view;
    }

    /** What the TextView with the id under root shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What the TextView with the id on the screen shows. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A copy of the order as the backend holds it now. */
    public static JsonObject order(RentalServer server, String id) {
        synchronized (server.store) {
            return server.store.orders.get(id).deepCopy();
        }
    }

    /** Taps an item of the screen's toolbar menu; a disabled item does nothing (returns false). */
    public static boolean tapMenu(Activity screen, int itemId) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((Toolbar) screen.findViewById(R.id.activity_toolbar)).getMenu().performIdentifierAction(itemId, 0);
    }

    /**
     * Turns the wheel of the picker dialog on screen (NumberPickerDialog) to the given label and
     * taps OK.
     */
    public static void pick(FragmentActivity screen, String label) {
        idleUntil(() -> dialog(screen) != null);
        Fragment shown = dialog(screen);
        View dialog = shown.getView();
        NumberPicker wheel = dialog.findViewById(R.id.number_picker);
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
        if (index < 0) throw new AssertionError(label + " is not among " + Arrays.toString(wheel.getDisplayedValues()));
        turn(wheel, wheel.getMinValue() + index);
        dialog.findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> !shown.isAdded());
    }

    /** The view of the dialog shown under the tag, once it is on screen. */
    public static View dialog(FragmentActivity screen, String tag) {
        idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static Fragment dialog(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NumberPickerDialog && fragment.getView() != null) return fragment;
        }
        return null;
    }

    /** Sets a wheel as the user's swipe does, so that its listener hears of the change. */
    public static void turn(NumberPicker wheel, int value) {
        try {
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(wheel, value, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the pull-down gesture ends in: the layout tells its refresh listener. */
    public static void pullDown(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
