/*
 * Serializable amenity record whose getters, setters, equals, hashCode and toString come from
 * Lombok's @Data.
 */
package com.cyvavia.models.beans.web.property;

import lombok.Data;

import java.io.Serializable;

@Data
public class AmenitiesBean implements Serializable {
    private String id;
    private String name;
    private String key;
}
