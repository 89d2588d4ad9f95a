/*
 * Stores one app record in an ORMLite table keyed by app_id, with SIM, device, token, push token
 * and language values.
 */
package com.cyvavia.models.beans.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import lombok.Data;

@DatabaseTable
@Data
public class App {
    @DatabaseField(id = true)
    private int app_id;
    @DatabaseField
    private String simId;
    @DatabaseField
    private String deviceId;
    @DatabaseField
    private String token;
    @DatabaseField
    private String pushToken;
    @DatabaseField
    private String language;
    /**
     * New records start with the guide not skipped.
     */
    @DatabaseField
    private boolean skipGuide = false;
}
