package com.cyvavia;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.android.plugins.RxAndroidPlugins;
import rx.android.plugins.RxAndroidSchedulersHook;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * Robolectric starts this in place of CyvaviaApplication (the Test prefix asks for it). Each test
 * is a new process on a device, so the app's static caches start empty before the real start-up.
 */
public class TestCyvaviaApplication extends CyvaviaApplication {

    /** The main-thread scheduler of the test that runs now. */
    private static Scheduler mainThread;

    @Override
    public void onCreate() {
        clear("com.cyvavia.managers.AppManager", "app");
        clear("com.cyvavia.managers.UserInfoManager", "userInfoLocalBean");
        clear("com.cyvavia.managers.SearchingHistoryManager", "cachedHistory");
        // Country and name follow the app language of the test that first asked for them.
        clear("com.cyvavia.support.utils.CountryUtils", "currentCountry");
        // ButterKnife takes clicks again only once the looper has run after one; a test that ends
        // with a click leaves it waiting.
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // A reply to a request of an earlier test reaches the main thread of this one unless it is
        // dropped there, as it would be with that test's process gone.
        Scheduler scheduler = new MainThreadOfThisTest();
        mainThread = scheduler;
        RxAndroidPlugins.getInstance().reset();
        RxAndroidPlugins.getInstance().registerSchedulersHook(new RxAndroidSchedulersHook() {
            @Override
            public Scheduler getMainThreadScheduler() {
                return scheduler;
            }
        });
        AndroidSchedulers.reset();
        super.onCreate();
    }

    private static void clear(String className, String fieldName) {
        set(className, fieldName, null);
    }

    private static void set(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs its work on the main looper while its test runs; after that it drops it. */
    private static final class MainThreadOfThisTest extends Scheduler {
        private final Scheduler looper = AndroidSchedulers.from(Looper.getMainLooper());

        @Override
        public Worker createWorker() {
            Worker worker = looper.createWorker();
            return new Worker() {
                @Override
                public Subscription schedule(Action0 action) {
                    return schedule(action, 0, TimeUnit.MILLISECONDS);
                }

                @Override
                public Subscription schedule(Action0 action, long delay, TimeUnit unit) {
                    return worker.schedule(() -> {
                        if (mainThread == MainThreadOfThisTest.this) {
                            action.call();
                        }
                    }, delay, unit);
                }

                @Override
                public void unsubscribe() {
                    worker.unsubscribe();
                }

                @Override
                public boolean isUnsubscribed() {
                    return worker.isUnsubscribed();
                }
            };
        }
    }
}
