/*
 * Feeds a ViewPager from a PhotosPickerDataSource: each page is an ImageView that Glide loads with
 * the path at that position, in the map's insertion order, and an empty source yields one
 * placeholder page instead. Pages are built on demand and removed in destroyItem, and each page's
 * view is also its key.
 */
package com.cyvavia.support.s3upload.ui.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyvavia.R;
import com.cyvavia.support.s3upload.PhotosPickerDataSource;

public class PhotoViewerAdapter extends PagerAdapter {

    private RequestManager glide;
    private PhotosPickerDataSource mDataSource;

    public PhotoViewerAdapter(Activity host, PhotosPickerDataSource dataSource) {
        glide = Glide.with(host);
        mDataSource = dataSource;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        View view;
        Log.d("position", String.format("pager position %d", position));

        // Only the placeholder gets these full-size params; photo pages are added with the
        // container's default params.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //no image provided
        if (mDataSource.getPhotoPaths().size() == 0) {
            // Inflated with no parent and attached on the next line, so the explicit layout params
            // above are the ones that apply.
            view = LayoutInflater.from(collection.getContext()).inflate(R.layout.pager_add_photo_placeholder, null, false);
            collection.addView(view, layoutParams);
        } else {
            ImageView imageView = new ImageView(collection.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The key set is copied to an array on every call so it can be indexed; position 0 is
            // the oldest path still present.
            glide.load(mDataSource.getPhotoPaths().keySet().toArray()[position]).into(imageView);
            view = imageView;
            collection.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        int count = mDataSource.getPhotoPaths().size();
        return Math.max(count, 1); //at least show a place-holder image
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so removals
        // and the switch to or from the placeholder appear.
        return PagerAdapter.POSITION_NONE;
    }
}
