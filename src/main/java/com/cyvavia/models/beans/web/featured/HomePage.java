/*
 * Combines featured cities with featured property listings; Lombok adds accessors, and both lists
 * start as null.
 */
package com.cyvavia.models.beans.web.featured;

import com.cyvavia.models.beans.web.property.BasePropertyBean;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class HomePage {
    private List<FeaturedCityBean> featuredCities;
    private List<BasePropertyBean> featuredListings;
}
