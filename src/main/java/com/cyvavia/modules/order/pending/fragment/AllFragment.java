/*
 * Supplies the filter string order_status,not,order_init to the shared list loader, which does all
 * paging and display.
 */
package com.cyvavia.modules.order.pending.fragment;

import com.cyvavia.modules.order.pending.Interface.IPendingListInterface;

public class AllFragment extends AbstractPendingListFragment implements IPendingListInterface {
    private final String QUERY = "order_status,not,order_init";

    @Override
    protected String getQueryString() {
        return QUERY;
    }
}
