/*
 * Inflates the map footer layout view_footer_load_more_map and binds nothing, so it looks the same
 * whatever item onBind receives.
 */
package com.cyvavia.common_components.holders;

import android.view.ViewGroup;

import com.cyvavia.R;
import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class LoadMoreFooterOnMapHolder extends RecyclerBaseHolder<ILoadMoreFooterBinder> {

    public LoadMoreFooterOnMapHolder(ILoadMoreFooterBinder binder, ViewGroup group) {
        super(binder, group, R.layout.view_footer_load_more_map);
    }

    @Override
    public void onBind(int position, Object obj) {
    }
}
