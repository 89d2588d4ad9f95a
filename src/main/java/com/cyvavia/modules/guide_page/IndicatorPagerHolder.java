/*
 * Drives a ViewPager and a RadioGroup of indicator dots from an IIndicatorPagerBinder. The
 * constructor creates the adapter and attaches the page listener. It then builds one dot per URI
 * and checks the dot for the current page; notifyDataSetChanged repeats those two steps after the
 * data changes. Ending pages get no dot, and settling on the final page hands control back through
 * moveToNextActivity.
 */
package com.cyvavia.modules.guide_page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.framework.holder.BaseHolder;

import java.util.List;

/**
 * holder including a paging pager and an indicator checker
 */
public class IndicatorPagerHolder extends BaseHolder {

	@BindView(R.id.guidePager)
	ViewPager viewPager;

	@BindView(R.id.indicators)
	RadioGroup radioGroup;

	private IIndicatorPagerBinder binder;

	private IndicatorPagerAdapter adapter;


	public IndicatorPagerHolder(IIndicatorPagerBinder binder, View itemView) {
		super(itemView);
		this.binder = binder;
		setupPager();
		setupIndicator();
		updateIndicatorCount();
		updateIndicatorCheckingStatus();

	}

	private void setupPager() {
		adapter = new IndicatorPagerAdapter(binder);
		viewPager.setAdapter(adapter);
	}

	private void setupIndicator() {
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// fade out the indicators while scrolling from the last content page to the ending page
				if (position == adapter.getCount() - binder.getEndPageOffset() - 1 && positionOffset < 1) {
					// With 3 URIs and offset 1 this fires for position 2, and a scroll offset of
					// 0.25 toward page 3 gives an alpha of 0.75.
					radioGroup.setAlpha(1 - positionOffset);
				}
			}

			@Override
			public void onPageSelected(int position) {
				updateIndicatorCheckingStatus();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					// The check runs only when scrolling is idle, so the user must come to rest on
					// the last page (index 3 of 4 in the guide); a partial swipe that springs back
					// does not trigger it.
					if (viewPager.getCurrentItem() == adapter.getCount() - 1) {
						binder.moveToNextActivity();
					}
				}
			}
		});
	}

	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
		updateIndicatorCount();
		updateIndicatorCheckingStatus();
	}

	private void updateIndicatorCount() {
		List uriList = binder.getUriList();
		final int indicatorTotalCount = (uriList != null ? binder.getUriList().size() : 0);
		radioGroup.removeAllViews();
		for (int index = 0; index < indicatorTotalCount; index++) {
			View indicatorItem = LayoutInflater.from(ctx).inflate(binder.getIndicatorItemResID(), null);
			radioGroup.addView(indicatorItem);
		}
	}

	private void updateIndicatorCheckingStatus() {
		radioGroup.clearCheck();
		int currIndex = viewPager.getCurrentItem();
		// On an ending page the index is past the last dot, so no dot stays checked after
		// clearCheck.
		if (currIndex < radioGroup.getChildCount()) {
			int resID = radioGroup.getChildAt(currIndex).getId();
			radioGroup.check(resID);
		}
	}
}
