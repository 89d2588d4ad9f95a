/*
 * Pairs an order with an intent string and a list of payment strings.
 */
package com.cyvavia.models.beans.web.booking;

import java.util.List;

import lombok.Data;

@Data
public class OrderWithPaymentBean {
    private OrderBean order;
    private String intent;
    private List<String> payments;
}
