/*
 * Reads the latitude and longitude intent extras and passes them to the view only when both are
 * present.
 */
package com.cyvavia.modules.map;

import com.cyvavia.framework.presenter.BasePresenter;

public class MapPresenter extends BasePresenter<IMapView> implements IMapPresenter {

    public final double DEFAULT_VALUE = -1;

    public MapPresenter(IMapView view) {
        super(view);
    }

    @Override
    public void setData() {
        double latitude = mView.getActivity().getIntent().getDoubleExtra("latitude", DEFAULT_VALUE);
        double longitude = mView.getActivity().getIntent().getDoubleExtra("longitude", DEFAULT_VALUE);
        // If either extra is missing, both read as -1, setLocation is skipped, and the map keeps
        // its initial view.
        if (!(latitude == DEFAULT_VALUE || longitude == DEFAULT_VALUE)) {
            mView.setLocation(latitude, longitude);
        }
    }
}
