/*
 * Carries a list of nearby feature ids, each wrapped in its own FeatureId object.
 */
package com.cyvavia.models.request_bodies;

import java.util.List;

import lombok.Data;

@Data
public class NearbyFeatureBody {
    private List<FeatureId> data;

    @Data
    public static class FeatureId{
        private String nearByFeatureId;
    }
}
