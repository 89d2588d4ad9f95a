/*
 * Extends the base property bean with four string lists for a search result, with accessors
 * generated by Lombok @Data.
 */
package com.cyvavia.models.beans.web.property;

import java.util.List;

import lombok.Data;

@Data
public class SearchResultBean extends BasePropertyBean{
    private List<String> amenities;
    private List<String> nearbyFeature;
    private List<String> tag;
    private List<String> extraService;
}
