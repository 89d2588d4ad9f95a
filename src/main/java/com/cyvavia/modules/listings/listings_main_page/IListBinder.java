/*
 * Supplies a listing list's data and its per-position click and long-click listeners, plus the
 * load-more footer callbacks it inherits.
 */
package com.cyvavia.modules.listings.listings_main_page;

import android.view.View;

import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;

import java.util.List;

public interface IListBinder extends ILoadMoreFooterBinder {
        List getData();
        View.OnClickListener getItemOnClickListener(int position);
        View.OnLongClickListener getItemOnLongClickListener(int position);
}
