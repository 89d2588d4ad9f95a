/*
 * Installs the UnionPay plugin APK bundled in the app's assets. The asset is copied into a new
 * temp file under the app's external Downloads directory, then an install view intent is started
 * for that file.
 */
package com.cyvavia.managers.payment;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.cyvavia.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PaymentUtils {

    private static final String SUFFIX = ".apk";
    private static final String UNION_PAY_PLUGIN = "UPPayPluginEx";

    public static void installUnionPayPlugin(Context context) {
        AssetManager am = context.getAssets();
        try {
            // createTempFile adds a random part to the name, so each call writes a new file; if
            // getExternalFilesDir returns null because storage is unavailable, the system temp
            // directory is used.
            File file = File.createTempFile(UNION_PAY_PLUGIN, SUFFIX, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS));
            try (InputStream open = am.open(UNION_PAY_PLUGIN + SUFFIX); FileOutputStream fos = new FileOutputStream(file)) {
                // Copies in 1 KB chunks until read returns -1; try-with-resources closes both
                // streams even if a write fails.
                byte[] buffer = new byte[1024];
                int length;
                while ((length = open.read(buffer)) != -1) {
                    fos.write(buffer, 0, length);
                }
            }

            Intent intent;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Uri uri = Uri.fromFile(file);
                intent = new Intent(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                Uri uri = FileProvider.getUriForFile(context, Constant.Authorities.FILE_PROVIDER, file);
                intent = new Intent(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setDataAndType(uri, "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
