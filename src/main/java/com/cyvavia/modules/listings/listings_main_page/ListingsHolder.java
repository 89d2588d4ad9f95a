/*
 * Binds one listing to a row: its cover photo or a placeholder, its title, and a coloured status
 * label. It then hands the row's click and long-click handling to the binder for this position.
 * Data that is not a PropertyBean is ignored, so the row keeps whatever it showed before.
 */
package com.cyvavia.modules.listings.listings_main_page;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.property.PropertyBean;
import com.cyvavia.support.utils.Utils;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class ListingsHolder extends RecyclerBaseHolder<IListBinder> {
    @BindView(R.id.iv_avatar)
    ImageViewDraweeView ivAvatar;
    @BindView(R.id.tv_description)
    TextView description;
    @BindView(R.id.tv_status)
    TextView status;
    @BindView(R.id.holderLayout)
    LinearLayout holderLayout;

    public ListingsHolder(IListBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.holder_listings);
    }

    @Override
    public void onBind(final int position, Object data) {
        // Every field is set on each pass, blanks included, because holders are reused and would
        // otherwise keep a previous listing's values.
        if (data instanceof PropertyBean) {
            PropertyBean bean = (PropertyBean) data;
            if(!Utils.isEmpty(bean.getDefaultPhotoUrl())){
                ivAvatar.setImageURI(bean.getDefaultPhotoUrl());
            } else {
                ivAvatar.setImageResource(R.mipmap.photo_bg);
            }
            if (!Utils.isEmpty(bean.getTitle())) {
                description.setText(bean.getTitle());
            }else{
                description.setText("");
            }
            // A request status takes precedence over the listing status. "AUDITING" and "EDITING"
            // get their own labels, and any other non-null request status shows as rejected.
            if (bean.getListingRequestStatus() != null) {
                if (bean.getListingRequestStatus().equals("AUDITING")) {
                    status.setText(ctx.getResources().getString(R.string.AUDITING));
                    status.setTextColor(ctx.getResources().getColor(R.color.auth_text_2));
                } else if (bean.getListingRequestStatus().equals("EDITING")) {
                    status.setText(ctx.getResources().getString(R.string.EDITING));
                    status.setTextColor(ctx.getResources().getColor(R.color.sub_title));
                } else {
                    status.setText(ctx.getResources().getString(R.string.REJECTED));
                    status.setTextColor(ctx.getResources().getColor(R.color.sub_title));
                }
            } else if (bean.getStatus() != null) {
                // Only "LISTED" counts as listed. When both statuses are null, the status view
                // is cleared.
                if (bean.getStatus().equals("LISTED")) {
                    status.setText(ctx.getResources().getString(R.string.listed));
                    status.setTextColor(ctx.getResources().getColor(R.color.auth_text_2));
                } else {
                    status.setText(ctx.getResources().getString(R.string.NOT_LISTED));
                    status.setTextColor(ctx.getResources().getColor(R.color.sub_title));
                }
            } else {
                status.setText("");
            }

            // Listeners are fetched for this position on every bind, so a reused row reports its
            // current position.
            holderLayout.setOnClickListener(binder.getItemOnClickListener(position));
            holderLayout.setOnLongClickListener(binder.getItemOnLongClickListener(position));
        }
    }

}
