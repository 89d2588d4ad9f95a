/*
 * Supplies the featured-city pager with its cards, reading the city list straight from the binder
 * on every call so the pages follow the binder's current data; a null list means no pages.
 */
package com.cyvavia.modules.main_page.home_page;

import android.view.View;
import android.view.ViewGroup;

import com.cyvavia.framework.viewpager.PagerBaseAdapter;
import com.cyvavia.models.beans.web.featured.FeaturedCityBean;

public class FeaturedCellAdapter extends PagerBaseAdapter<IHomePageBinder, FeaturedCardHolder, IHomePageBinder, FeaturedCityBean> {
    public FeaturedCellAdapter(IHomePageBinder binder) {
        super(binder);
    }

    @Override
    public FeaturedCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeaturedCardHolder(binder, parent);
    }

    @Override
    public int getCount() {
        if (binder.getFeatured() == null) {
            return 0;
        }

        return binder.getFeatured().size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // A page matches only when the object is that very view.
        return v == o;
    }

    @Override
    public FeaturedCityBean getItem(int type, int position) {
        if (binder.getFeatured() == null) {
            return null;
        }

        return binder.getFeatured().get(position);
    }
}
