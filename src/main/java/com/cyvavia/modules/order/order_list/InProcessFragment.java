/*
 * Requests orders whose status is none of the five listed values, so initial, completed, paid-out,
 * voided and cancelled orders are left out.
 */
package com.cyvavia.modules.order.order_list;

/**
 * 订单页中的“进行中”列表
 */
public class InProcessFragment extends AbstractOrderListFragment implements IOrderListInterface {

    private final String QUERY = "order_status,not,order_init~order_completed~order_paid_out~order_voided~order_cancelled";

    @Override
    protected String getQueryString() {
        return QUERY;
    }
}
