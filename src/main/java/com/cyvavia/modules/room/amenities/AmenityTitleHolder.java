/*
 * Shows the fixed header row of the amenity list, inflated from its own layout.
 */
package com.cyvavia.modules.room.amenities;

import android.view.ViewGroup;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class AmenityTitleHolder extends RecyclerBaseHolder<IAmenitiesBinder> {
    public AmenityTitleHolder(IAmenitiesBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_amenity_title);
    }

    /**
     * Nothing is bound here: the title layout has no per-position data, so the item passed in is
     * ignored.
     */
    @Override
    public void onBind(int position, Object item) {

    }
}
