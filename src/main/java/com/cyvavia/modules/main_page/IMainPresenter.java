/*
 * The presenter contract for the main screen. The activity asks it once during setup for the
 * listeners it attaches to the drawer's radio groups, buttons and content tabs. It calls
 * `updateNavigatorView` after setup and `refreshNavigatorViewUI` each time the drawer opens.
 */
package com.cyvavia.modules.main_page;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.cyvavia.framework.presenter.IPresenter;

public interface IMainPresenter extends IPresenter {
    RadioGroup.OnCheckedChangeListener getNavigatorOnTabChangeListener();
    RadioGroup.OnCheckedChangeListener getNavigatorOnHostTabChangeListener();
    View.OnClickListener getNavigatorBtnOnClickListener();
    TabHost.OnTabChangeListener getContentTabChangedListener();
    View.OnClickListener getSwitcherBtnOnClickListener();
    View.OnClickListener getListSpaceBtnOnClickListener();
    void requestToUpdateSwitchVisibleState();
    void updateNavigatorView();
    void refreshNavigatorViewUI();
}
