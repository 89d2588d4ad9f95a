/*
 * Groups a cancellation policy id, check-in and check-out times and an extra house rule, all kept
 * as plain strings.
 */
package com.cyvavia.models.request_bodies;

import java.io.Serializable;

import lombok.Data;

@Data
public class PolicyAndRulesBody implements Serializable {
    private String cancellationPolicyId;
    /**
     * No time format is checked here; the string is stored exactly as given.
     */
    private String checkOutTime;
    private String extraHouseRule;
    private String checkInTime;

}
