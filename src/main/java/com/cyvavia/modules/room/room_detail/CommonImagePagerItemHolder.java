/*
 * Shows one page of the room-detail image pager by loading that page's picture into a Fresco view
 * and wiring a click listener from the binder.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.ViewGroup;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.viewpager.PagerBaseHolder;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonImagePagerItemHolder extends PagerBaseHolder<IRoomDetailInterface, Object> {
    @BindView(R.id.image)
    SimpleDraweeView imageView;

    public CommonImagePagerItemHolder(IRoomDetailInterface binder, ViewGroup pager) {
        super(binder, pager, R.layout.view_common_image_pager_item);
    }

    @Override
    public void onBind(int position, Object object) {
        // The Object argument is ignored; position indexes getPicList directly, so the list needs
        // an entry for every page index.
        imageView.setImageURI(binder.getPicList().get(position));
        imageView.setOnClickListener(binder.getImagePagerItemOnClickListener(position));
    }
}
