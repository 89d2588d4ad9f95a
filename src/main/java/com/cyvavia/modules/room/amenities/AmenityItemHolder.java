/*
 * Binds one amenity row, which may hold either a local amenity or a web amenity bean. A local
 * amenity gets a name chosen by the app's language setting and an icon loaded from the app's
 * assets. A web bean shows only its name and hides the icon. Items of any other type leave the row
 * unchanged.
 */
package com.cyvavia.modules.room.amenities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.managers.AppManager;
import com.cyvavia.models.beans.local.App;
import com.cyvavia.models.beans.local.LocalAmenity;
import com.cyvavia.models.beans.web.property.AmenitiesBean;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class AmenityItemHolder extends RecyclerBaseHolder<IAmenitiesBinder> {
    private static final String FORMAT_ASSET_URI = "asset:///%s";

    @BindView(R.id.icon)
    ImageViewDraweeView iconView;
    @BindView(R.id.name)
    TextView nameView;

    public AmenityItemHolder(IAmenitiesBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_amenity_item);
    }

    @Override
    public void onBind(int position, Object item) {
        if (item instanceof LocalAmenity) {
            LocalAmenity amenity = (LocalAmenity) item;

            App app = AppManager.load();
            // Any language other than en or zh-tw falls back to the simplified Chinese name.
            if (app.getLanguage().equals("en")) {
                nameView.setText(amenity.getName());
            } else if (app.getLanguage().equals("zh-tw")){
                nameView.setText(amenity.getNameZhTw());
            } else {
                nameView.setText(amenity.getNameZhCn());
            }
            // Visibility is reset because a recycled holder may have hidden the icon while it
            // showed a web bean.
            iconView.setVisibility(View.VISIBLE);

            String uri = String.format(FORMAT_ASSET_URI, amenity.getIcon());
            iconView.setImageURI(uri);
        } else if (item instanceof AmenitiesBean) {
            AmenitiesBean amenitiesBean = (AmenitiesBean) item;

            nameView.setText(amenitiesBean.getName());
            // Web beans carry no icon, so the view is removed from the layout rather than left
            // blank.
            iconView.setVisibility(View.GONE);
        }
    }
}
