/*
 * Lombok generates the constructor, accessors, equals, hashCode and toString for one featured
 * city's string fields.
 */
package com.cyvavia.models.beans.web.featured;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class FeaturedCityBean {
    private String id;
    private String image;
    private String url;
    private String name;
    private String searchingQuery;
    private String description;
}
