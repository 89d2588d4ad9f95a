/*
 * Binder contract for a list footer that loads the next page, reporting whether the last page is
 * reached and whether the list size calls for showing the footer.
 */
package com.cyvavia.common_components.binders;

import com.cyvavia.framework.base.IBinder;

public interface ILoadMoreFooterBinder extends IBinder {
    boolean isEndPage();
    void onLoadMore();
    boolean sizeNeedToShowFooter();
}
