/*
 * Shows one popular-city row in a RecyclerView list: the city name, plus a section title on the
 * first row only. The binder supplied at construction provides the title text for the holder's
 * itemType and a click listener for each position, so the holder itself holds no click logic.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.recycler.RecyclerBaseHolder;
import com.cyvavia.models.beans.web.featured.FeaturedCityBean;

public class PopularCityItemHolder extends RecyclerBaseHolder<IPopularBinder> {
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.name)
    TextView nameView;
    private int itemType;

    public PopularCityItemHolder(IPopularBinder binder, ViewGroup parent, int itemType) {
        super(binder, parent, R.layout.view_popular_city_item);
        this.itemType = itemType;
    }

    @Override
    public void onBind(int position, Object obj) {
        // The adapter must pass a FeaturedCityBean; any other object fails here with
        // ClassCastException.
        FeaturedCityBean cityBean = (FeaturedCityBean) obj;
        if(position == 0){
            titleView.setText(binder.getTitleText(itemType));
            titleView.setVisibility(View.VISIBLE);
        }else{
            // Holders are reused, so a holder that showed the title at position 0 must hide it
            // again at other positions.
            titleView.setVisibility(View.GONE);
        }

        nameView.setText(cityBean.getName());
        // Set again on every bind so a reused row does not keep the listener of its previous
        // position.
        itemView.setOnClickListener(binder.getPopularItemOnClickListener(position));
    }
}
