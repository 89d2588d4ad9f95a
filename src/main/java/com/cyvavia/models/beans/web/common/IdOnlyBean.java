/*
 * Wraps a single string id, with Lombok-generated getter, setter, equality and toString.
 */
package com.cyvavia.models.beans.web.common;

import lombok.Data;

@Data
public class IdOnlyBean {
    private String id;
}
