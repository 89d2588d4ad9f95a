/*
 * Stores version codes in an ORMLite table, keyed by an id that defaults to DEFAULT_ID.
 */
package com.cyvavia.models.beans.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Data;

@DatabaseTable
@Data
public class VersionConfig {

    public static final int DEFAULT_ID = 0;

    /**
     * The primary key is DEFAULT_ID unless set otherwise.
     */
    @DatabaseField(id = true)
    private int id = DEFAULT_ID;

    @DatabaseField
    private int targetVersionCode;

    @DatabaseField
    private int minVersionCode;

}
