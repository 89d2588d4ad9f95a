package com.cyvavia.modules.order.pending.Interface;

import android.view.View;

import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.models.beans.web.booking.OrderBean;

import java.util.List;

/**
 * Gives the pending list adapter and its holders the host's booking requests and per-position
 * click listeners.
 */
public interface IPendingListInterface extends ILoadMoreFooterBinder {
    List<OrderBean> getData();
    View.OnClickListener getItemOnClickListener(final int position);
}
