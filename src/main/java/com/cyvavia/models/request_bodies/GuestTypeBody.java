/*
 * Wraps a list named data of nested TagId objects, each holding one tagId string, with Lombok
 * accessors and equality on both.
 */
package com.cyvavia.models.request_bodies;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class GuestTypeBody {
    private List<TagId> data;

    @Data
    @ToString
    @EqualsAndHashCode
    public static class TagId {
        private String tagId;
    }
}
