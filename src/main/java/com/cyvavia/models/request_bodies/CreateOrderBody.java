/*
 * Holds the fields of an order-creation request: a from and to date kept as plain strings, a
 * listing id and a guest count. Lombok generates the getters, setters, equality and string form.
 */
package com.cyvavia.models.request_bodies;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class CreateOrderBody {

    private String fromDate;
    private String toDate;
    private String listing_id;
    private int guests;

    public CreateOrderBody(String fromDate, String toDate, String listing_id, int guests) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.listing_id = listing_id;
        this.guests = guests;
    }

    /**
     * Leaves listing_id null until its setter is called.
     */
    public CreateOrderBody(String fromDate, String toDate, int guests) {
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.guests = guests;
    }
}
