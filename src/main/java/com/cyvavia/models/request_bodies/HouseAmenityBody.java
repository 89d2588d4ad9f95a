/*
 * Wraps a list named data of nested AmenityId objects, each holding one amenityId string.
 */
package com.cyvavia.models.request_bodies;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class HouseAmenityBody {
    private List<AmenityId> data;

    /**
     * Lombok equality here lets the outer list compare entries by amenityId.
     */
    @Data
    @ToString
    @EqualsAndHashCode
    public static class AmenityId {
        private String amenityId;
    }
}
