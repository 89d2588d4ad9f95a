/*
 * Serializable house rule holding only an id and a name, with Lombok-generated accessors.
 */
package com.cyvavia.models.beans.web.property;

import lombok.Data;

import java.io.Serializable;

@Data
public class HouseRuleBean implements Serializable {
    private String id;
    private String name;
}
