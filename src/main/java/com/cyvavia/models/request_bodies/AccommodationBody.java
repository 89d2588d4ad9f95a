/*
 * Mutable holder of three strings, with getters, setters, equals, hashCode and toString generated
 * by Lombok's @Data.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;

@Data
public class AccommodationBody {
    String roomType;
    String propertyTypeId;
    String sharedType;
}
