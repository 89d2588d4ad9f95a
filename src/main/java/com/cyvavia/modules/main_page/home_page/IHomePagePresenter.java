/*
 * Joins the presenter contract with the home binder and adds the initial load, the list adapter
 * and the pull-to-refresh listener.
 */
package com.cyvavia.modules.main_page.home_page;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvavia.framework.presenter.IPresenter;

public interface IHomePagePresenter extends
  IPresenter,
  IHomePageBinder
{
  void requestToGetData();
  HomePageAdapter getAdapter();
  SwipeRefreshLayout.OnRefreshListener getOnRefreshListener();
}
