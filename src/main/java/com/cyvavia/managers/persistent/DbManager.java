package com.cyvavia.managers.persistent;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cyvavia.managers.payment.PayPalRemoteSyncCache;
import com.cyvavia.models.beans.local.App;
import com.cyvavia.models.beans.local.CreditCard;
import com.cyvavia.models.beans.local.LocalAmenity;
import com.cyvavia.models.beans.local.RecentSearchBean;
import com.cyvavia.models.beans.local.Settings;
import com.cyvavia.models.beans.local.UserInfoLocalBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's local SQLite database, reached through ORMLite DAOs. init must run before getDao; the
 * Application does it. The tables of the local beans are created on the first start.
 */
public enum DbManager {

    INSTANCE;

    private static final String DATABASE_NAME = "cyvavia.db";
    private static final int DATABASE_VERSION = 1;
    private static final Class<?>[] TABLES = {App.class, CreditCard.class, LocalAmenity.class,
            PayPalRemoteSyncCache.class, RecentSearchBean.class, Settings.class, UserInfoLocalBean.class};

    private OrmLiteSqliteOpenHelper helper;

    public void init(Context context) {
        helper = new OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
                try {
                    for (Class<?> table : TABLES) {
                        TableUtils.createTable(connectionSource, table);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * ID is the type of the class's id field (int or String here).
     */
    public <T, ID> Dao<T, ID> getDao(Class<T> clazz) throws SQLException {
        return helper.getDao(clazz);
    }
}
