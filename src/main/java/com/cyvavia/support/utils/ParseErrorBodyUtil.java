/*
 * Turns network failures into short toasts: an error response body is read as JSON into ErrorBean
 * and its message shown, while a thrown exception is shown as a mapped string resource or as its
 * class name and message.
 */
package com.cyvavia.support.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cyvavia.R;
import com.cyvavia.models.beans.web.common.ErrorBean;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import static android.widget.Toast.LENGTH_SHORT;

public class ParseErrorBodyUtil {

    /**
     * Keys are simple class names, so any class called SocketTimeoutException matches, whatever
     * its package.
     */
    private static final Map<String, Integer> errorClassMaps = new HashMap<>();

    static {
        errorClassMaps.put("SocketTimeoutException", R.string.time_out_exception);
    }


    public static void parseErrorBody(ResponseBody errorBody, Context context){
        String json = null;
        try {
            // string() consumes the OkHttp body, so it can be read only once and the caller must
            // not have read it already.
            json = errorBody.string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An empty body, or one that failed to read, shows no toast at all.
        if (!TextUtils.isEmpty(json)){
            ErrorBean errorBean = new Gson().fromJson(json, ErrorBean.class);
            ToastUtils.safeMakeToast(context, errorBean.getMessage(), LENGTH_SHORT);
        }
    }

    public static void parseErrorClass(Throwable e, Context context){
        ToastUtils.safeMakeToast(context, getMessageFromExceptionClass(e, context), LENGTH_SHORT);
    }

    private static String getMessageFromExceptionClass(Throwable e, Context context){
        if (errorClassMaps.containsKey(e.getClass().getSimpleName())){
            return context.getResources().getString(errorClassMaps.get(e.getClass().getSimpleName()));
        }
        // Unmapped exceptions show, for example, "IOException: closed"; a null message prints as
        // "null".
        return String.format("%s: %s", e.getClass().getSimpleName(), e.getLocalizedMessage());
    }
}
