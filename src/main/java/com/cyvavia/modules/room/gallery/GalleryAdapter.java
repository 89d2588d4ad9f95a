/*
 * Pager adapter that turns the binder's list of image URI strings into one GalleryItemHolder page
 * per entry. The count and each item are read from the binder on every call, so the adapter keeps
 * no copy. After the binder's list changes, notifyDataSetChanged must be called for the pager to
 * pick up the change.
 */
package com.cyvavia.modules.room.gallery;

import android.util.Log;
import android.view.ViewGroup;

import com.cyvavia.framework.viewpager.PagerBaseAdapter;

public class GalleryAdapter extends PagerBaseAdapter<IGalleryBinder, GalleryItemHolder, IGalleryBinder, String> {

    private static final String TAG = "GalleryAdapter";

    public GalleryAdapter(IGalleryBinder binder) {
        super(binder);
    }

    @Override
    public GalleryItemHolder onCreateViewHolder(ViewGroup container, int viewType) {
        // Every page uses the same holder type, and viewType is ignored.
        return new GalleryItemHolder(binder, container);
    }

    @Override
    public String getItem(int layoutType, int position) {
        return binder.getData().get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Logs the position of each page the pager drops, and below, each page it builds.
        Log.e(TAG, "destroyItem : " + position);
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.e(TAG, "instantiateItem : " + position);
        return super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager can be set up before data arrives.
        return binder.getData() == null ? 0 : binder.getData().size();
    }


}
