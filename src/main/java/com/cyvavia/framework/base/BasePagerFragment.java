/*
 * Inflates a tab layout and a ViewPager, lets the subclass fill the pager in initAdapter, then
 * ties the tabs to it.
 */
package com.cyvavia.framework.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.cyvavia.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Tabs over a ViewPager. The subclass gives the pager its adapter, whose page titles name the
 * tabs.
 */
public abstract class BasePagerFragment extends BaseFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // super binds the fields before initAdapter runs.
        super.onViewCreated(view, savedInstanceState);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // The adapter must be in place before setupWithViewPager, which builds the tabs from its
        // page titles.
        initAdapter(viewPager);
        ((TabLayout) view.findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    /**
     * Implementations must set the pager's adapter.
     */
    public abstract void initAdapter(ViewPager viewPager);
}
