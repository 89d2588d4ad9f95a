/*
 * Holds one feedback content string; Lombok adds accessors, equality and an all-arguments
 * constructor.
 */
package com.cyvavia.models.request_bodies;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@ToString
@AllArgsConstructor
@EqualsAndHashCode
public class FeedBackBody {
    String content;
}
