/*
 * Supplies the guide pager's pages from the binder: one page per URI, then getEndPageOffset extra
 * ending pages, each bound through an IndicatorPagerItemHolder.
 */
package com.cyvavia.modules.guide_page;

import android.view.ViewGroup;

import com.cyvavia.framework.viewpager.PagerBaseAdapter;

public class IndicatorPagerAdapter extends PagerBaseAdapter<IIndicatorPagerBinder, IndicatorPagerItemHolder, IIndicatorPagerBinder, Object> {

	public static final int TYPE_PAGER_ITEM = 0;
	public static final int TYPE_ENDING_HOLDER = 1;


	public IndicatorPagerAdapter(IIndicatorPagerBinder binder) {
		super(binder);
	}

	@Override
	public IndicatorPagerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new IndicatorPagerItemHolder(binder, parent);
	}

	@Override
	public void onBinderViewHolder(IndicatorPagerItemHolder holder, int position) {
		super.onBinderViewHolder(holder, position);
	}

	@Override
	public Object getItem(int viewType, int position) {
		// With 3 URIs and offset 1, positions 0–2 take their URI from the list and position 3 gets
		// the fixed ending string, whatever its position.
		switch (viewType) {
			case TYPE_PAGER_ITEM:
				return binder.getUriList().get(position);
			case TYPE_ENDING_HOLDER:
				return "res:///2131623943";
		}
		return "";
	}

	@Override
	public int getCount() {
		// A null list counts as zero images, so the pager then holds only the ending pages.
		return (binder.getUriList() != null ? binder.getUriList().size() : 0) + binder.getEndPageOffset();
	}

	@Override
	public int getViewType(int position) {
		if (binder.getUriList() != null && position < binder.getUriList().size()) {
			return TYPE_PAGER_ITEM;
		} else {
			return TYPE_ENDING_HOLDER;
		}
	}
}
