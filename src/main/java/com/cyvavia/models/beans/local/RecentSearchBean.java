/*
 * Records a search key and its update time, with a generated id.
 */
package com.cyvavia.models.beans.local;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

@Data
public class RecentSearchBean {
    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Unique, so each key can be stored only once.
     */
    @DatabaseField(unique = true)
    private String key;

    @DatabaseField
    private long updateTime;

}
