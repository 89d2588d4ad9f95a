/*
 * Fills the base pager with a BookingRequestPagerAdapter built on the child fragment manager, so
 * the pages it manages belong to this fragment.
 */
package com.cyvavia.modules.order.pending.fragment;

import androidx.viewpager.widget.ViewPager;

import com.cyvavia.framework.base.BasePagerFragment;
import com.cyvavia.modules.order.pending.adapter.BookingRequestPagerAdapter;

public class BookingRequestTabFragment extends BasePagerFragment {

    @Override
    public void initAdapter(ViewPager viewPager) {
        viewPager.setAdapter(new BookingRequestPagerAdapter(getChildFragmentManager(), getContext()));
    }
}
