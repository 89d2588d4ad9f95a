/*
 * Serializable holder pairing a place id with a location that can appear in two places: directly,
 * or nested in GeometryBean.
 */
package com.cyvavia.models.beans.web.geography;

import com.cyvavia.models.beans.web.property.LocationBean;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class GeographyUtilBean implements Serializable {
    private String placeId;
    private GeometryBean geometry;
    private LocationBean location;

    /**
     * Static, so it can be created without a GeographyUtilBean instance.
     */
    @NoArgsConstructor
    @Data
    public static class GeometryBean implements Serializable {
        private LocationBean location;
    }
}
