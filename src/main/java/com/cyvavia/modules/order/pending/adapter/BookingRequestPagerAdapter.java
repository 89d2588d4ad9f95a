/*
 * Supplies two pager tabs, a PendingFragment then an AllFragment, each titled by the string
 * resource at the same index in tableTitle. Both fragments are created once in the constructor and
 * handed back by position from getItem.
 */
package com.cyvavia.modules.order.pending.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvavia.R;
import com.cyvavia.modules.order.pending.fragment.AllFragment;
import com.cyvavia.modules.order.pending.fragment.PendingFragment;

import java.util.ArrayList;
import java.util.List;

public class BookingRequestPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    /**
     * PAGE_COUNT, tableTitle and mFragmentList must all have length 2; a position of 2 or more
     * throws from both the array and the list.
     */
    private final int PAGE_COUNT = 2;
    private int[] tableTitle = new int[] {R.string.pending, R.string.tab_all};
    private List<Fragment> mFragmentList;

    public BookingRequestPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
        // Fragments are built before the pager can ask for them.
        initFragmentTab();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }


    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(tableTitle[position]);
    }

    private void initFragmentTab() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new PendingFragment());
        mFragmentList.add(new AllFragment());
    }
}
