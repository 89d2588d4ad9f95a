/*
 * ORMLite row of the paypal_sync_cache table, holding one sync string per bill and keyed by bill
 * number; SyncCacheManager creates, lists and deletes these rows.
 */
package com.cyvavia.managers.payment;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "paypal_sync_cache")
public class PayPalRemoteSyncCache implements Serializable {

    /**
     * Primary key, so the table holds at most one row per bill number.
     */
    @DatabaseField(id = true)
    private String billNum;
    @DatabaseField
    private String syncStr;

    public String getBillNum() {
        return billNum;
    }

    public void setBillNum(String billNum) {
        this.billNum = billNum;
    }

    public String getSyncStr() {
        return syncStr;
    }

    public void setSyncStr(String syncStr) {
        this.syncStr = syncStr;
    }
}
