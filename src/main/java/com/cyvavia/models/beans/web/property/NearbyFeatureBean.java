/*
 * Serializable id, name and category triple with Lombok-generated accessors and equality.
 */
package com.cyvavia.models.beans.web.property;

import java.io.Serializable;

import lombok.Data;

@Data
public class NearbyFeatureBean implements Serializable {
    private String id;
    private String name;
    private String category;
}
