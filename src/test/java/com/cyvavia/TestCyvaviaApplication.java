package com.cyvavia;

import java.lang.reflect.Field;

/**
 * Robolectric starts this in place of CyvaviaApplication (the Test prefix asks for it). Each test
 * is a new process on a device, so the app's static caches start empty before the real start-up.
 */
public class TestCyvaviaApplication extends CyvaviaApplication {

    @Override
    public void onCreate() {
        clear("com.cyvavia.managers.AppManager", "app");
        clear("com.cyvavia.managers.UserInfoManager", "userInfoLocalBean");
        clear("com.cyvavia.managers.SearchingHistoryManager", "cachedHistory");
        // ButterKnife takes clicks again only once the looper has run after one; a test that ends
        // with a click leaves it waiting.
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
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
}
