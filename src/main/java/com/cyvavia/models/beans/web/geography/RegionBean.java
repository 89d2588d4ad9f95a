/*
 * Serializable wrapper around a list of areas, each holding codes, a name and coordinates.
 */
package com.cyvavia.models.beans.web.geography;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class RegionBean implements Serializable {
    List<AreaBean> data;

    @Data
    public class AreaBean implements Serializable {
        private String code;
        private String name;
        private String admin1Code;
        private double latitude;
        private double longitude;
    }
}
