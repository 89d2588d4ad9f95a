/*
 * Carries one description string, with Lombok accessors, equality and a no-argument constructor.
 */
package com.cyvavia.models.request_bodies;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@EqualsAndHashCode
public class DescriptionBody {
    private String description;
}
