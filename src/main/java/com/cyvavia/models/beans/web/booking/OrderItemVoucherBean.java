package com.cyvavia.models.beans.web.booking;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * The VOUCHER item; its voucherId is declared on OrderItemBean, the type Gson builds for every item
 * of the order_items map.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OrderItemVoucherBean extends OrderItemBean implements Serializable {
}
