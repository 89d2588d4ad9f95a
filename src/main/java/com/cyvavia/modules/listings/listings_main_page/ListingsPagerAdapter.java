/*
 * Backs a two-tab pager of approved and auditing listing fragments, both created once in the
 * constructor. The title array and the fragment list share positions: 0 is approved and 1 is
 * auditing.
 */
package com.cyvavia.modules.listings.listings_main_page;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvavia.R;

import java.util.ArrayList;
import java.util.List;

public class ListingsPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> mFragmentList;
    private int[] tableTitle = new int[]{R.string.ApprovedListing, R.string.AuditingListing};

    public ListingsPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
        initFragmentTab();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the title array, so it and the fragment list must stay the same length
        // or getItem goes out of range.
        return tableTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getString(tableTitle[position]);
    }

    private void initFragmentTab() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new ApprovedFragment());
        mFragmentList.add(new AuditingFragment());
    }
}
