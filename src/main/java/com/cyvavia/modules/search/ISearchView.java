/*
 * Opens featured results by location and check-in time, optionally with map JSON, and toggles the
 * clear control.
 */
package com.cyvavia.modules.search;

import com.cyvavia.framework.base.IView;

public interface ISearchView extends IView {
    void moveToFeaturedView(String location, String checkinTime);
    void moveToFeaturedViewWithLatLng(String location, String checkinTime, String mapJson);
    void setClearVisibility(boolean visibility);
}
