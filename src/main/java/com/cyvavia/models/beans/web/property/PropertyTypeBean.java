/*
 * Serializable id and name pair; PropertyBean holds a list of these as its tag field.
 */
package com.cyvavia.models.beans.web.property;

import java.io.Serializable;

import lombok.Data;

@Data
public class PropertyTypeBean implements Serializable {
    private String id;
    private String name;
}
