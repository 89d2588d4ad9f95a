/*
 * Shows the binder's orders followed by one footer row. It creates an order holder or a load-more
 * footer holder by view type and forwards load-more requests to the binder.
 */
package com.cyvavia.modules.order.order_list;

import android.view.ViewGroup;

import com.cyvavia.common_components.holders.LoadMoreFooterHolder;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class OrderListAdapter extends RecyclerBaseAdapter<IOrderListInterface> {

    public OrderListAdapter(IOrderListInterface binder) {
        super(binder);
    }

    private static final int ITEM = 0;
    private static final int FOOTER = 1;

    @Override
    public Object getItem(int type, int position) {
        // Order rows get their OrderBean by position; the footer gets the binder's end-page flag
        // as its item.
        if (type != FOOTER) {
            return ((IOrderListInterface) binder).getData().get(position);
        } else {
            return binder.isEndPage();
        }
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER) {
            return new OrderItemViewHolder(binder, parent);
        } else {
            return new LoadMoreFooterHolder(binder, parent);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer: 5 orders give 6 rows, with the footer at position 5. With
        // no list there are no rows at all, footer included.
        if ((((IOrderListInterface) binder).getData() != null)) {
            return ((IOrderListInterface) binder).getData().size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return FOOTER;
        } else {
            return ITEM;
        }
    }

    @Override
    protected void onLoadMore() {
        binder.onLoadMore();
    }
}
