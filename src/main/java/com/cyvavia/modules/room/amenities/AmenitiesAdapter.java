/*
 * Lays out the amenity list with row 0 as a title row, followed by every local amenity and then
 * every non-local one. Both lists are read from the binder on each call, so the adapter holds no
 * copy of its own. getItemCount and getItemViewType share this layout, and getSubPosition moves
 * item-row positions back by the one title row before the base adapter uses them.
 */
package com.cyvavia.modules.room.amenities;

import android.view.ViewGroup;

import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class AmenitiesAdapter extends RecyclerBaseAdapter<IAmenitiesBinder> {
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Number of title rows placed ahead of the amenity rows.
     */
    private static final int ITEM_OFFSET = 1;

    AmenitiesAdapter(IAmenitiesBinder binder) {
        super(binder);
    }

    @Override
    public Object getItem(int section, int position) {
        // Local amenities come first. For example, with 3 local and 2 non-local amenities,
        // position 4 maps to non-local index 1.
        if (binder.getLocalAmenityData() != null) {
            if (position < binder.getLocalAmenityData().size()) {
                return binder.getLocalAmenityData().get(position);
            } else {
                return binder.getNonLocalAmenityData().get(position - binder.getLocalAmenityData().size());
            }
        } else {
            // With no local list, positions index the non-local list directly.
            return binder.getNonLocalAmenityData().get(position);
        }
    }

    @Override
    public int getSubPosition(int section, int position) {
        // Item rows come after the single title row
        if (section == TYPE_ITEM) {
            return super.getSubPosition(section, position - ITEM_OFFSET);
        } else {
            return super.getSubPosition(section, position);
        }
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_TITLE:
                return new AmenityTitleHolder(binder, parent);
            default:
                return new AmenityItemHolder(binder, parent);
        }
    }

    @Override
    public int getItemCount() {
        // With no lists at all there are no rows, not even the title.
        if (binder.getLocalAmenityData() == null && binder.getNonLocalAmenityData() == null) {
            return 0;
        } else {
            // Starts at 1 for the title row. For example, 3 local and 2 non-local amenities give 6
            // rows, and a null list counts as empty.
            int count = 1;
            if (binder.getLocalAmenityData() != null){
                count += binder.getLocalAmenityData().size();
            }
            if (binder.getNonLocalAmenityData() != null){
                count += binder.getNonLocalAmenityData().size();
            }

            return count;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is the title; every other position is an amenity row.
        if (position == 0) {
            return TYPE_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }
}
