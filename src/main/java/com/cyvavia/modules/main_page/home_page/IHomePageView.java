/*
 * Callbacks the presenter uses to navigate elsewhere and to show or hide the refresh spinner.
 */
package com.cyvavia.modules.main_page.home_page;

import com.cyvavia.framework.base.IView;

public interface IHomePageView extends IView {
    void moveToRoomView(String roomId);

    void moveToFeaturedView(String searchingQuery);

    void moveToAuthHomeView();

    void setRefreshing(boolean reflashing);
}
