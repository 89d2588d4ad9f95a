/*
 * Keeps a single App settings row, stored under id 0, and caches it in a static field. Reads go
 * through queryAppIfNeed, which hits the database only while the cache is null. save replaces the
 * cache and writes with createOrUpdate, and delete clears both the row and the cache. initLanguage
 * fills in the language from the system locale when it is empty.
 */
package com.cyvavia.managers;

import android.content.Context;

import com.cyvavia.managers.persistent.DbManager;
import com.cyvavia.models.beans.local.App;
import com.cyvavia.support.utils.LocaleUtils;
import com.cyvavia.support.utils.TextUtils;

import java.sql.SQLException;

public class AppManager {

    private static final int PERSISTENT_ID = 0;
    private static final String TAG = "AppManager";
    private static App app;

    public static void initLanguage(Context context) {
        try {
            App app = load();
            if (TextUtils.isEmpty(app.getLanguage())) {
                app.setLanguage(LocaleUtils.localeToLanguage(LocaleUtils.getSystemLocale()));
                save(app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static App load() {

        try {
            queryAppIfNeed();
            if (app == null) {
                app = new App();
            }
            // Writes the cached App back on every call, so the row is created on first launch with
            // default values.
            save(app);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return app;
    }


    public static void save(App app) {
        AppManager.app = app;
        // Forcing the id to PERSISTENT_ID makes createOrUpdate overwrite the one row instead of
        // adding new rows.
        AppManager.app.setApp_id(PERSISTENT_ID);
        try {
            DbManager.INSTANCE.getDao(App.class).createOrUpdate(AppManager.app);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void delete() {
        try {
            DbManager.INSTANCE.getDao(App.class).deleteById(PERSISTENT_ID);
            app = null;
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static boolean isTokenReady() {
        try {
            queryAppIfNeed();
            if (app == null) {
                return false;
            }

            // A null or empty token counts as not ready; any exception also yields false.
            return !(app == null || TextUtils.isEmpty(app.getToken()));

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isSkipGuide() {
        try {
            queryAppIfNeed();
            if (app == null) {
                return false;
            }
            return app.isSkipGuide();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void queryAppIfNeed() throws SQLException {
        if (null == app) {
            app = DbManager.INSTANCE.getDao(App.class).queryForId(PERSISTENT_ID);
        }
    }
}
