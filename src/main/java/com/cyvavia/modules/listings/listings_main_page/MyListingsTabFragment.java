package com.cyvavia.modules.listings.listings_main_page;

import androidx.viewpager.widget.ViewPager;

import com.cyvavia.framework.base.BasePagerFragment;

/**
 * The host's "mylistings" tab: approved listings and listing requests in review, one page each.
 */
public class MyListingsTabFragment extends BasePagerFragment {

    @Override
    public void initAdapter(ViewPager viewPager) {
        viewPager.setAdapter(new ListingsPagerAdapter(getChildFragmentManager(), getContext()));
    }
}
