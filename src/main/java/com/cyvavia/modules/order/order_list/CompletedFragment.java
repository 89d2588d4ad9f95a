/*
 * Supplies a filter that matches orders whose status is one of six finished or deposit-processing
 * values, given in the query separated by tildes.
 */
package com.cyvavia.modules.order.order_list;

/**
 * 订单页中的“已完成”列表
 */
public class CompletedFragment extends AbstractOrderListFragment implements IOrderListInterface{

    private static final String QUERY = "order_status,in,order_completed~order_paid_out~order_voided~order_cancelled~deposit_process_pending~deposit_process_on_hold";

    @Override
    protected String getQueryString() {
        return QUERY;
    }
}
