/*
 * Adapts an IListBinder's data into listing rows and appends one load-more footer row when the
 * binder asks for it. Item count, view type and item lookup agree on this layout: data positions
 * map straight to the list, and the extra last position is the footer, which is bound to the
 * binder's end-page flag.
 */
package com.cyvavia.modules.listings.listings_main_page;

import android.view.ViewGroup;

import com.cyvavia.common_components.holders.LoadMoreFooterHolder;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.support.utils.TextUtils;

public class ListWithFooterAdapter extends RecyclerBaseAdapter<IListBinder> {

    private static final int ITEM = 0;
    private static final int FOOTER = 1;

    public ListWithFooterAdapter(IListBinder binder) {
        super(binder);
    }

    @Override
    public Object getItem(int viewType, int position) {
        if (viewType != FOOTER) {
            // Non-footer positions map one to one to the binder's data list.
            return binder.getData().get(position);
        }
        return binder.isEndPage();
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != FOOTER) {
            return new ListingsHolder(binder, parent);
        }
        return new LoadMoreFooterHolder(binder, parent);
    }

    @Override
    public int getItemCount() {
        if (!TextUtils.isEmpty(binder.getData())) {
            if (binder.sizeNeedToShowFooter()) {
                // For example, 10 listings with a footer give 11 positions, and position 10 is the
                // footer.
                return binder.getData().size() + 1;
            } else {
                return binder.getData().size();
            }
        } else {
            // An empty data list shows nothing, not even the footer.
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Both checks are needed, because without a footer the last position is an ordinary item.
        if (position == getItemCount() - 1 && binder.sizeNeedToShowFooter()) {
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
