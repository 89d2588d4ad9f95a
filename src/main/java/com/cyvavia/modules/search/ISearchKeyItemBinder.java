/*
 * Supplies recent searches with click handlers per section and position, a clear-button handler
 * and section titles; its getTitleText matches IPopularBinder's, so one implementation serves
 * both.
 */
package com.cyvavia.modules.search;

import android.view.View;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.local.RecentSearchBean;

import java.util.List;

public interface ISearchKeyItemBinder extends IBinder {

    List<RecentSearchBean> getRecentSearch();

    View.OnClickListener getSearchKeyItemOnClickListener(int section, int position);

    View.OnClickListener getClearButtonOnClickListener();

    String getTitleText(int section);
}
