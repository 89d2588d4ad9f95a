/*
 * Holds the two amenity lists and the adapter that shows them, acting as the adapter's binder.
 * queryToGetData fills the lists from the activity's intent and refreshes the adapter. Until then
 * both getters return null, so the adapter reports no rows.
 */
package com.cyvavia.modules.room.amenities;

import com.cyvavia.framework.presenter.BasePresenter;
import com.cyvavia.models.beans.local.LocalAmenity;
import com.cyvavia.models.beans.web.property.AmenitiesBean;

import java.util.List;

public class AmenitiesPresenter extends BasePresenter<IAmenitiesView> implements IAmenitiesPresenter {
    private AmenitiesAdapter adapter;
    private List<LocalAmenity> amenities;
    private List<AmenitiesBean> nonLocalAmenities;

    AmenitiesPresenter(IAmenitiesView view) {
        super(view);
        // Passes itself as the binder, so the adapter always reads whatever lists this presenter
        // holds at that moment.
        adapter = new AmenitiesAdapter(this);
    }

    @Override
    public void queryToGetData() {
        // An absent extra leaves the matching list null, which getItemCount treats as empty.
        amenities = (List<LocalAmenity>) mView.getActivity().getIntent().getSerializableExtra("amenities");
        nonLocalAmenities = (List<AmenitiesBean>) mView.getActivity().getIntent().getSerializableExtra("non_local_amenities");
        adapter.notifyDataSetChanged();
    }

    @Override
    public AmenitiesAdapter getAdapter() {
        return adapter;
    }

    @Override
    public List<LocalAmenity> getLocalAmenityData() {
        return amenities;
    }

    @Override
    public List<AmenitiesBean> getNonLocalAmenityData() {
        return nonLocalAmenities;
    }
}
