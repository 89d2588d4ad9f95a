/*
 * Lays out the search list in two modes chosen by the binder. While the user is typing, every row
 * is a suggestion; otherwise row 0 is the current location, followed by recent searches and then
 * popular cities. The offset helpers turn the binder's list sizes into section boundaries, and
 * getSubPosition maps a row back to an index within its section for getItem.
 */
package com.cyvavia.modules.search;

import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.local.RecentSearchBean;

public class SearchAdapter extends RecyclerBaseAdapter<ISearchBinder> {
  public static final int TYPE_LOCATION = 1;
  public static final int TYPE_SUGGESTION = 0;
  public static final int TYPE_POPULAR_CITY = 2;
  public static final int TYPE_RECENT_SEARCH = 3;
  private static final int POS_LOCATION = 0;

  public SearchAdapter(ISearchBinder searchBinder) {
    super(searchBinder);
  }

  @Override
  public Object getItem(int type, int position) {
    switch (type) {
      case TYPE_SUGGESTION:
        return binder.getSuggestions().get(position);
      case TYPE_LOCATION:
        return binder.getLocation();
      case TYPE_POPULAR_CITY:
        return binder.getPopularSearch().get(position);
      case TYPE_RECENT_SEARCH:
        String itemStr = ((RecentSearchBean) binder.getRecentSearch().get(position)).getKey();
        // Doubled single quotes in a recent key are collapsed to one before it is shown; e.g.
        // O''Hare shows as O'Hare.
        itemStr = itemStr.replaceAll("''", "'");
        return itemStr;
    }
    return "";
  }

  @Override
  public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int type) {
    switch (type) {
      case TYPE_LOCATION:
        return new LocationHolder(binder, parent);
      case TYPE_SUGGESTION:
        return new SuggestionItemHolder(binder, parent);
      case TYPE_POPULAR_CITY:
        return new PopularCityItemHolder(binder, parent, type);
      default:
        return new SearchKeyItemHolder(binder, parent, type);
    }
  }

  @Override
  public int getItemCount() {
    // E.g. with 2 recent searches and 5 popular cities this gives 1 + 2 + 5 = 8 rows; while the
    // user is typing it is just the number of suggestions, or 0 if there are none.
    return !binder.isInputting() ? getPopularOffset() : binder.getSuggestions() != null ? binder.getSuggestions().size() : 0;
  }

  @Override
  public int getSubPosition(int type, int position) {

    switch (type) {
      case TYPE_SUGGESTION:
        return position;
      case TYPE_LOCATION:
        return 0;
      case TYPE_RECENT_SEARCH:
        // The location row comes first, so row 1 becomes recent index 0.
        return position - getLocationOffset();
      case TYPE_POPULAR_CITY:
        // E.g. with 2 recent searches, row 3 becomes popular index 0.
        return position - getRecentOffset();
    }

    return 0;
  }

  @Override
  public int getItemViewType(int position) {
    if (binder.isInputting()) return TYPE_SUGGESTION;
    if (position == POS_LOCATION) return TYPE_LOCATION;
    // E.g. with 2 recent searches, rows 1 and 2 are recent and rows from 3 on are popular.
    if (position >= POS_LOCATION + getLocationOffset()
        && position < getRecentOffset())
      return TYPE_RECENT_SEARCH;
    return TYPE_POPULAR_CITY;
  }

  private int getRecentOffset() {
    return getLocationOffset()
        + (binder.getRecentSearch() != null ? binder.getRecentSearch().size() : 0);
  }

  private int getPopularOffset() {
    return getRecentOffset()
        + (binder.getPopularSearch() != null ? binder.getPopularSearch().size() : 0);
  }

  private int getLocationOffset() {
    return 1;
  }
}
