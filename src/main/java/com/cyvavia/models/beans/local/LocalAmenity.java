/*
 * ORMLite-stored, serializable amenity with a caller-supplied id, a sort value, a name in three
 * languages, an intro, a category, a key and an icon.
 */
package com.cyvavia.models.beans.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

@DatabaseTable
@Data
public class LocalAmenity implements Serializable{

    /**
     * A fixed value keeps serialized instances readable while the class's declared members change.
     */
    private static final long serialVersionUID = 857681378064364352L;

    /**
     * Primary key taken from the caller rather than generated.
     */
    @DatabaseField(id = true)
    private String id;        //id

    /**
     * Held as text, so string comparison would place "10" before "9".
     */
    @DatabaseField
    private String sortnum; //排序字段

    @DatabaseField
    private String name;    //name

    @DatabaseField
    private String intro;   //intro

    @DatabaseField
    private String categoryId;   //categoryId

    @DatabaseField
    private String nameZhCn;   //nameZhCn

    @DatabaseField
    private String nameZhTw;   //nameZhTw

    @DatabaseField
    private String key;   //key

    @DatabaseField
    private String icon;   //icon
}
