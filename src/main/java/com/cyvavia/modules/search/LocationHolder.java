/*
 * Renders the current-location row from a location string, wiring the binder's click handler and
 * showing the location icon only after locating finishes.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class LocationHolder extends RecyclerBaseHolder<ILocationBinder> {
    @BindView(R.id.tv_current_location)
    TextView currentLocation;
    @BindView(R.id.locationIcon)
    View locationIcon;

    public LocationHolder(ILocationBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_location);
    }

    @Override
    public void onBind(int position, Object data) {

        // Data must be a String; anything else fails this cast.
        String location = (String) data;
        currentLocation.setText(location);

        itemView.setOnClickListener(binder.getLocationOnClickListener());

        // GONE frees the icon's space until locating is done.
        if (binder.isLocationDone()) {
            locationIcon.setVisibility(View.VISIBLE);
        } else {
            locationIcon.setVisibility(View.GONE);
        }
    }
}
