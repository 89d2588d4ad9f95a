/*
 * Pairs a title with featured cities; Lombok generates accessors for these package-private fields.
 */
package com.cyvavia.models.beans.web.featured;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@Data
public class HomePageFloor {
    String title;
    List<FeaturedCityBean> featuredCities;
}
