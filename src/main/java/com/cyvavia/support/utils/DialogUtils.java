/*
 * Shows a titled AlertDialog with up to two buttons; each button is added only when its listener
 * is non-null, so a label passed with a null listener leaves that button out.
 */
package com.cyvavia.support.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {
    private DialogUtils(){}

    public static void showAlert(
            Context context,
            String title, String message,
            String positive, DialogInterface.OnClickListener positiveListener,
            String negative, DialogInterface.OnClickListener negativeListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message);
        if (positiveListener != null)
            builder.setPositiveButton(positive, positiveListener);
        if (negativeListener != null)
            builder.setNegativeButton(negative, negativeListener);
        // Creating and showing needs a context that can host a dialog, normally an Activity, and
        // must run on the UI thread.
        builder.create().show();
    }
}
