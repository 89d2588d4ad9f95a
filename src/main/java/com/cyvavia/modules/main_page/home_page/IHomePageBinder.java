/*
 * Contract through which the home list's holders and adapters read data and obtain click handlers;
 * it adds to the room card and load-more footer contracts the featured-city, slider, activity and
 * banner accessors, with positions indexing the matching list.
 */
package com.cyvavia.modules.main_page.home_page;

import android.view.View;

import com.cyvavia.common_components.binders.ILoadMoreFooterBinder;
import com.cyvavia.common_components.binders.IRoomCardBinder;
import com.cyvavia.models.beans.web.featured.FeaturedCityBean;
import com.cyvavia.models.beans.web.featured.HomePageFloor;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.List;

public interface IHomePageBinder extends
  IRoomCardBinder,
  ILoadMoreFooterBinder
{
  BaseSliderView.OnSliderClickListener getSliderOnClickListener();
  View.OnClickListener getFeaturedOnClickListener(int position);
  List<FeaturedCityBean> getFeatured();

  HomePageFloor getActivities();
  View.OnClickListener getActivityOnClickListener(int position);

  List<Integer> getBannerImageResList();
}
