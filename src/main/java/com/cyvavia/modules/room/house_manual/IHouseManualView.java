/*
 * View contract for the house manual screen; it adds nothing to IView.
 */
package com.cyvavia.modules.room.house_manual;

import com.cyvavia.framework.base.IView;

public interface IHouseManualView extends IView {
}
