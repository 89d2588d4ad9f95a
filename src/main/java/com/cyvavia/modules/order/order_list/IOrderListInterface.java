/*
 * Declares what the order list adapter and its row holders need from their host: the current
 * orders, per-row click listeners, and the load-more footer hooks inherited from
 * ILoadMoreFooterBinder.
 */
package com.cyvavia.modules.order.order_list;

import android.view.View;

import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.models.beans.web.booking.OrderBean;

import java.util.List;

public interface IOrderListInterface extends ILoadMoreFooterBinder {
    List<OrderBean> getData();
    View.OnClickListener getItemOnClickListener(final int position);
    View.OnClickListener getPayNowOnClickListener(final int position);
}
