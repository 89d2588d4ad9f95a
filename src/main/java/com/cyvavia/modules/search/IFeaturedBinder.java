package com.cyvavia.modules.search;

import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.common_components.binders.IRoomCardBinder;
import com.cyvavia.models.beans.web.property.SearchResultBean;

import java.util.List;

/**
 * One binder serves the room cards, the footer and the search requests.
 */
public interface IFeaturedBinder
        extends ILoadMoreFooterBinder, IRoomCardBinder {
    /**
     * The map fragment reads the rooms as search results, for their location, price and currency.
     */
    List<SearchResultBean> getRooms();

    void requestSearch();

    void requestSearchMapArea(SearchOnMapParams params);
}
