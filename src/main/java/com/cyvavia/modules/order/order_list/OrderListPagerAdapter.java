/*
 * Supplies the three order list pages and their tab titles to a view pager. The fragments are
 * created once with the adapter, and getItem hands back those same instances each time.
 */
package com.cyvavia.modules.order.order_list;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvavia.R;

/**
 * Three pages: all, in process, completed. Fragments and titles pair by index.
 */
public class OrderListPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private int[] tableTitle = new int[]{R.string.tab_all, R.string.tab_in_process, R.string.tab_completed};
    private Fragment[] mFragments = new Fragment[]{new AllFragment(), new InProcessFragment(), new CompletedFragment()};

    public OrderListPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // The page count comes from the title array, which holds as many entries as mFragments.
        return tableTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are stored as string ids and resolved through the context when the tab asks for
        // them.
        return mContext.getString(tableTitle[position]);
    }
}
