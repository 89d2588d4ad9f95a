package com.cyvavia.support.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toasts that may be asked for from any thread: off the main thread they are posted to it.
 */
public class ToastUtils {

    public static void safeMakeToast(final Context context, final CharSequence text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
        }
    }

    public static void safeMakeToast(Context context, @StringRes int resId, int duration) {
        safeMakeToast(context, context.getText(resId), duration);
    }
}
