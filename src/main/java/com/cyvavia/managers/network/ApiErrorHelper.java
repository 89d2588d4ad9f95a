/*
 * Turns a failure from a network call into a short toast, choosing the text by the throwable's
 * type; the two listener parameters are never read.
 */
package com.cyvavia.managers.network;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.cyvavia.R;
import com.cyvavia.support.utils.Logger;
import com.cyvavia.support.utils.ToastUtils;

import retrofit2.HttpException;

public class ApiErrorHelper {
    public static final int ERROR_CODE_EMAIL_DUPLICATION_REGISTRY = 421;
    public static final int ERROR_COED_MOBILE_DUPLICATION_REGISTRY = 422;
    public static final int ERROR_CODE_ORDER_DUPLICATION_CREATED = 423;

    public static void handleCommonError(Context ctx, Throwable throwable, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // ApiException and HttpException messages are shown to the user exactly as they are.
        if (throwable instanceof ApiException || throwable instanceof HttpException) {
            ToastUtils.safeMakeToast(ctx, throwable.getMessage(), Toast.LENGTH_SHORT);
            return;
        }
        // For an HTTP-kind RetrofitException the message is the status code and reason, for
        // example "404 Not Found"; for a network-kind one it is the IOException's own message.
        if (throwable instanceof RetrofitException) {
            RetrofitException retrofitException = ((RetrofitException) throwable);
            handleCommonErrorMsg(ctx, retrofitException.getMessage());
            return;
        }
        // Any other throwable is logged, and the user sees only the generic unknown-error text.
        Logger.e("ApiErrorHelper", "handleCommonError: " + throwable.toString());
        ToastUtils.safeMakeToast(ctx, R.string.unknown_error, Toast.LENGTH_SHORT);
    }

    public static void handleCommonErrorMsg(Context ctx, String errorMsg) {
        ToastUtils.safeMakeToast(ctx, errorMsg, Toast.LENGTH_SHORT);
    }

}
