/*
 * Combines the presenter role with the binder role, so one object loads the data and serves it.
 */
package com.cyvavia.modules.room.amenities;

import com.cyvavia.framework.presenter.IPresenter;

public interface IAmenitiesPresenter extends IPresenter, IAmenitiesBinder {
    void queryToGetData();
    AmenitiesAdapter getAdapter();
}
