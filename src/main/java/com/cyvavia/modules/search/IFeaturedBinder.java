package com.cyvavia.modules.search;

import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.common_components.binders.IRoomCardBinder;

/**
 * One binder serves the room cards, the footer and the search requests.
 */
public interface IFeaturedBinder
        extends ILoadMoreFooterBinder, IRoomCardBinder {
    void requestSearch();

    void requestSearchMapArea(SearchOnMapParams params);
}
