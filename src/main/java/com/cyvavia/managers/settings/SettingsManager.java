package com.cyvavia.managers.settings;

import com.cyvavia.managers.persistent.DbManager;
import com.cyvavia.models.beans.local.Settings;

import java.sql.SQLException;

/**
 * Keeps one Settings row under the fixed id 0. The first load stores the defaults: USD, with
 * notifications on.
 */
public class SettingsManager {

    private static final int PERSISTENT_ID = 0;
    private static final String DEFAULT_CURRENCY = "USD";

    /**
     * Reads the stored row on every call. On SQLException the defaults are returned.
     */
    public static Settings load() {
        Settings settings = null;
        try {
            settings = DbManager.INSTANCE.getDao(Settings.class).queryForId(PERSISTENT_ID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (settings == null) {
            settings = new Settings();
            settings.setCurrency(DEFAULT_CURRENCY);
            settings.setEnableNotification(true);
            save(settings);
        }
        return settings;
    }

    public static void save(Settings settings) {
        settings.setId(PERSISTENT_ID);
        try {
            DbManager.INSTANCE.getDao(Settings.class).createOrUpdate(settings);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
