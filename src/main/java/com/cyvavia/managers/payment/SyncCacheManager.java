/*
 * Singleton over the paypal_sync_cache table: it saves a sync string under a bill number, lists
 * all rows and deletes rows by bill number, printing and swallowing database errors.
 */
package com.cyvavia.managers.payment;

import com.cyvavia.managers.persistent.DbManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public enum  SyncCacheManager {

    INSTANCE;

    public List<PayPalRemoteSyncCache> load(){
        // Starts as an empty list, so a failed query returns an empty list instead of null.
        List<PayPalRemoteSyncCache> caches = new ArrayList<>();
        try {
            caches = DbManager.INSTANCE.getDao(PayPalRemoteSyncCache.class).queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return caches;
    }

    public void save(String billNum, String syncString){
        PayPalRemoteSyncCache cache = new PayPalRemoteSyncCache();
        cache.setBillNum(billNum);
        cache.setSyncStr(syncString);
        try {
            // create, not createOrUpdate, so saving a bill number that is already stored fails
            // with a printed error and the old string stays.
            DbManager.INSTANCE.getDao(PayPalRemoteSyncCache.class).create(cache);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(String billNum){
        try {
            // A bill number with no row simply deletes nothing.
            DbManager.INSTANCE.getDao(PayPalRemoteSyncCache.class).deleteById(billNum);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
