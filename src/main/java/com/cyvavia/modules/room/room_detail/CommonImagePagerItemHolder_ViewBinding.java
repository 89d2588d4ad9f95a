/*
 * Attaches and releases the image holder's view field: the constructor finds the required
 * SimpleDraweeView by id in the inflated item view, and unbind clears it again.
 */
package com.cyvavia.modules.room.room_detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class CommonImagePagerItemHolder_ViewBinding implements Unbinder {
    private CommonImagePagerItemHolder target;

    public CommonImagePagerItemHolder_ViewBinding(CommonImagePagerItemHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        CommonImagePagerItemHolder target = this.target;
        // Once target has been nulled, a second unbind call throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field drops the holder's reference to the view after unbinding.
        target.imageView = null;
    }
}
