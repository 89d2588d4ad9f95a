/*
 * Wraps a list named data of nested HouseRuleId objects, each holding one houseRuleId string.
 */
package com.cyvavia.models.request_bodies;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class HouseRulesBody implements Serializable {
    private List<HouseRuleId> data;

    /**
     * Implements Serializable like the outer class, because serializing the outer body also writes
     * each list element.
     */
    @Data
    @ToString
    @EqualsAndHashCode
    public static class HouseRuleId implements Serializable {
        private String houseRuleId;
    }
}
