package com.cyvavia.modules.guide_page;

import com.cyvavia.framework.base.IBinder;
import com.cyvavia.framework.base.IView;

import java.util.List;

/**
 * The host supplies page data and layouts to the pager, adapter and item holders.
 */
public interface IIndicatorPagerBinder extends IBinder, IView {

	/**
	 * Items are handed to item holders as plain Objects. Page and indicator counts treat null as
	 * zero.
	 */
	List getUriList();

	/**
	 * This is called when the pager comes to rest on its last page.
	 */
	void moveToNextActivity();
	/**
	 * @return offset count of end holder in pager
	 */
	int getEndPageOffset();

	/**
	 * @return the layout resId of the pager item holder
	 */
	int getHolderLayoutResID();

	/**
	 * @return the layout resId of indicator item object, inflated and added to the indicator RadioGroup
	 */
	int getIndicatorItemResID();
}
