/*
 * Fills one featured-city page card with the bound bean's image and name, and takes the tap
 * handler from the binder for that page's position, so click handling lives with the binder's
 * implementer.
 */
package com.cyvavia.modules.main_page.home_page;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.viewpager.PagerBaseHolder;
import com.cyvavia.models.beans.web.featured.FeaturedCityBean;
import com.facebook.drawee.view.SimpleDraweeView;

public class FeaturedCardHolder extends PagerBaseHolder<IHomePageBinder, FeaturedCityBean> {
    @BindView(R.id.tvCardTitle)
    TextView cardTitle;

    @BindView(R.id.ivCardBg)
    SimpleDraweeView cardBg;

    public FeaturedCardHolder(IHomePageBinder binder, ViewGroup parent) {
        super(binder, parent, R.layout.view_card);
    }

    @Override
    public void onBind(int position, FeaturedCityBean data) {
        cardBg.setImageURI(data.getImage());
        cardTitle.setText(data.getName());
        // Set on every bind because a reused card must drop the handler for the position it showed
        // before.
        itemView.setOnClickListener(binder.getFeaturedOnClickListener(position));
    }
}
