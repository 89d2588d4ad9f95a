/*
 * The view contract the main presenter drives. It covers switching content tabs, opening and
 * closing the navigation drawer, launching other screens, and filling in the drawer header and
 * toolbar styling.
 */
package com.cyvavia.modules.main_page;

import com.cyvavia.framework.base.IView;

public interface IMainView extends IView {
    /**
     * These tags name each content tab in the tab host, and `getCurrentContentTab` and
     * `showContentTab` exchange them.
     */
    String CONTENT_TAB_HOMEPAGE = "homePage";
    String CONTENT_TAB_MESSAGE = "messages";
    String CONTENT_TAB_TRIPS = "trips";
    String CONTENT_TAB_REQUESTS = "requests";
    String CONTENT_TAB_MYLISTINGS = "mylistings";

    void showContentTab(String tag);
    void openNavigatorDrawer();
    void closeNavigatorDrawer();
    boolean isNavigatorOpened();
    void moveToManageListingsView();
    void moveToSettingsView();
    void moveToWishListView();
    void moveToVoucherView();
    void moveToProfileView();
    void moveToAuthHomeActivity();
    void moveToPrivacyPolicyAndQAActivity(int fromWhere);
    void moveToFeedbackActivity();
    String getCurrentContentTab();
    void setNavigatorSwitcherVisible(boolean visible);
    void setTitle(int resourceId);
    void setAvatar(String url);
    void setName(String name);
    void showNavigatorHeader(boolean show);
    void changeNavigatorLayout(boolean expanded);
    void resetNavigatorRadioGroup();
    void setToolbarBackgroundTransparent();
    void setToolbarBackgroundGradient();
}
