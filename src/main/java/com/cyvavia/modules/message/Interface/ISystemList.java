/*
 * Supplies system-message rows and per-position order-button listeners, on top of the load-more
 * footer contract the paging adapter needs.
 */
package com.cyvavia.modules.message.Interface;

import android.view.View;

import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.models.beans.web.message.SystemMessageBean;

import java.util.List;

public interface ISystemList extends ILoadMoreFooterBinder {
    List<SystemMessageBean> getData();

    View.OnClickListener getBtnOrderOnClickListener(int position);
}
