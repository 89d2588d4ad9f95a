package com.cyvavia.models.beans.web.booking;

import java.io.Serializable;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals and hashCode; prices are kept as strings.
 */
@Data
public class OrderItemBean implements Serializable {
    String itemType;
    // final value to pay for the order item
    String paymentPrice;
    // original value for one item
    String unitPrice;
    int count;

    String code;

    String currency;

    String unitCode;

    // the held voucher, on the VOUCHER item only
    String voucherId;
}
