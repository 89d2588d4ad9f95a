/*
 * One gallery page: inflates view_gallery_item into the pager and shows the page's URI string in a
 * zoomable image view.
 */
package com.cyvavia.modules.room.gallery;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.viewpager.PagerBaseHolder;
import com.cyvavia.widgets.drawee.zoomable.ZoomableDraweeView;

public class GalleryItemHolder extends PagerBaseHolder<IGalleryBinder, String> {


    @BindView(R.id.zoomView)
    ZoomableDraweeView zoomView;

    /**
     * Wraps an existing view, while the next constructor inflates the page layout into parent.
     */
    public GalleryItemHolder(IGalleryBinder binder, View itemView) {
        super(binder, itemView);
    }

    public GalleryItemHolder(IGalleryBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_gallery_item);
    }

    @Override
    public void onBind(int position, String data) {
        // data is the URI string the adapter returns for this position.
        zoomView.setImageUri(data);
    }
}
