/*
 * Lays out the home list as an optional featured-cities cell, then one card per room listing, then
 * a load-more footer; row counts and kinds are recomputed from the binder's lists on every call.
 */
package com.cyvavia.modules.main_page.home_page;

import android.view.ViewGroup;

import com.cyvavia.common_components.holders.LoadMoreFooterHolder;
import com.cyvavia.common_components.holders.RoomCardHolder;
import com.cyvavia.framework.recycler.RecyclerBaseAdapter;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;

public class HomePageAdapter extends RecyclerBaseAdapter<IHomePageBinder> {
    private static final int TYPE_FEATURED = 0;
    public static final int ROOM_OFFSET = 1;
    private static final int TYPE_ROOM = 3;
    private static final int FOOTER_OFFSET = 1;
    private static final int TYPE_FOOTER = 4;

    public HomePageAdapter(IHomePageBinder binder) {
        super(binder);
    }

    @Override
    public RecyclerBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_FEATURED:
                return new HomePageFeatureHolder(binder, parent);
            case TYPE_FOOTER:
                return new LoadMoreFooterHolder(binder, parent);
            case TYPE_ROOM:
            default:
                return new RoomCardHolder(binder, parent);
        }
    }

    @Override
    public int getItemCount() {
        // Starts at one for the footer; featured cities add a row, rooms add their count, and a
        // null room list removes the footer. With both lists and 5 rooms the total is 1 + 1 + 5 =
        // 7; with both null it is 0.
        int count = 1;

        // featured cities
        if (binder.getFeatured() == null) {

        }else {
            count += 1;
        }

        // listings
        if (binder.getRooms() == null) {
            count -= 1;
        }else {
            count += binder.getRooms().size();
        }

        return count;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        int roomSize = 0;
        if (binder.getRooms() != null) {
            roomSize = binder.getRooms().size();
        }

        // With featured cities and 5 rooms, rows 1 to 5 are rooms and row 6 is the footer; row 0
        // falls through and returns 0, which is TYPE_FEATURED.
        int offset = binder.getFeatured() == null ? 0 : ROOM_OFFSET;
        if (position >= offset && position < roomSize + offset) {
            return TYPE_ROOM;
        }

        roomSize += offset;
        return (position == roomSize ? TYPE_FOOTER : position);
    }

    @Override
    public Object getItem(int type, int position) {
        switch (type) {
            case TYPE_FEATURED:
                return binder.getFeatured();
            case TYPE_FOOTER:
                return binder.isEndPage();
            case TYPE_ROOM:
            default:
                return binder.getRooms().get(position);
        }
    }

    @Override
    protected void onLoadMore() {
        this.binder.onLoadMore();
    }

    @Override
    public int getSubPosition(int type, int position) {
        // Drops the featured row before the base mapping, so with featured cities present row 1
        // becomes 0.
        return super.getSubPosition(type, position - (binder.getFeatured() == null ? 0 : 1));
    }
}
