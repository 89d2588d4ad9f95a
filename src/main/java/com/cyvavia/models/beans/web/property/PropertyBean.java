/*
 * Adds five lists to BasePropertyBean; equals and hashCode compare only these lists, because
 * callSuper is false.
 */
package com.cyvavia.models.beans.web.property;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class PropertyBean extends BasePropertyBean {

    private List<PropertyTypeBean> tag;
    /**
     * Protected, unlike its siblings, so subclasses can reach it directly.
     */
    protected List<AmenitiesBean> amenities;
    private List<NearbyFeatureBean> nearbyFeature;
    private List<ExtraServiceBean> extraService;
    private List<ExtraCostBean> extraCost;
}
