package com.cyvavia.managers.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvavia.CyvaviaApplication;
import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.settings.SettingsManager;
import com.cyvavia.models.beans.local.App;
import com.cyvavia.support.utils.SPUtils;
import com.cyvavia.support.utils.TextUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes push messages to the screens that listen for them, and the device's push token to the
 * backend. The push provider itself is not available here: whatever stands in for it calls
 * onToken with the token it was given and onMessage for each message that arrives.
 */
public class PushDelegate {

    /**
     * AuthInterceptor sends this value as the request header of the same name.
     */
    private static final String PUSH_TOKEN_KEY = "coz-push-token";

    private static final List<IMessageReceiveListener> listeners = new CopyOnWriteArrayList<>();

    public static void registerMessageReceiveListener(IMessageReceiveListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregisterMessageReceiveListener(IMessageReceiveListener listener) {
        listeners.remove(listener);
    }

    /**
     * A message of the given conversation arrived. The listeners hear of it on the main thread.
     */
    public static void onMessage(final String conversationId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IMessageReceiveListener listener : listeners) {
                listener.onReceive(conversationId);
            }
        });
    }

    /**
     * Keeps the token the provider gave this device, then shares it as notifySettingsChange says.
     */
    public static void onToken(String token) {
        App app = AppManager.load();
        app.setPushToken(token);
        AppManager.save(app);
        notifySettingsChange();
    }

    /**
     * The backend gets the push token only while notifications are on in the settings.
     */
    public static void notifySettingsChange() {
        Context context = CyvaviaApplication.getContext();
        String token = AppManager.load().getPushToken();
        if (SettingsManager.load().isEnableNotification() && !TextUtils.isEmpty(token)) {
            SPUtils.put(context, PUSH_TOKEN_KEY, token);
        } else {
            SPUtils.remove(context, PUSH_TOKEN_KEY);
        }
    }
}
