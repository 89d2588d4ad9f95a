/*
 * Supplies popular cities, a click handler for each city by position, and the title text for a
 * given section.
 */
package com.cyvavia.modules.search;

import android.view.View;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.models.beans.web.featured.FeaturedCityBean;

import java.util.List;

public interface IPopularBinder extends IBinder {
    List<FeaturedCityBean> getPopularSearch();

    View.OnClickListener getPopularItemOnClickListener(int position);

    String getTitleText(int section);
}
