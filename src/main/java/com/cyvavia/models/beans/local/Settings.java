/*
 * Maps one row of the ORMLite "settings" table, keyed by id, holding the chosen currency and the
 * notification switch.
 */
package com.cyvavia.models.beans.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

@Data
@DatabaseTable(tableName = "settings")
public class Settings implements Serializable {

    @DatabaseField(id = true)
    private int id;

    @DatabaseField
    private String currency; // 货币 USD CNY

    @DatabaseField
    private boolean enableNotification; // 是否开启消息通知

}
