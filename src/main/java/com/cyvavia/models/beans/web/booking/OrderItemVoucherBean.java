package com.cyvavia.models.beans.web.booking;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality also compares the inherited item fields, not only voucherId.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderItemVoucherBean extends OrderItemBean implements Serializable {
    private String voucherId;
}
