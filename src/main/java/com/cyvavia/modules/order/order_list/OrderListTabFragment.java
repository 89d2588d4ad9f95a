package com.cyvavia.modules.order.order_list;

import androidx.viewpager.widget.ViewPager;

import com.cyvavia.framework.base.BasePagerFragment;

/**
 * The trips tab: the guest's orders in three pages, All, In process and Completed.
 */
public class OrderListTabFragment extends BasePagerFragment {

    @Override
    public void initAdapter(ViewPager viewPager) {
        // The child fragment manager makes this fragment own the list pages.
        viewPager.setAdapter(new OrderListPagerAdapter(getChildFragmentManager(), getContext()));
    }
}
