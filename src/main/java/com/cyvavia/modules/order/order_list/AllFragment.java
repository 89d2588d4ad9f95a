/*
 * Lists every order whose status is anything other than order_init, by passing that not-equal
 * filter to the shared list fragment.
 */
package com.cyvavia.modules.order.order_list;

/**
 * 订单页中的“全部”列表
 */
public class AllFragment extends AbstractOrderListFragment implements IOrderListInterface {

    private final String QUERY = "order_status,<>,order_init";

    @Override
    protected String getQueryString() {
        return QUERY;
    }

}
