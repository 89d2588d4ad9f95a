/*
 * Presenter contract for the map screen, whose setData loads the starting location.
 */
package com.cyvavia.modules.map;

import com.cyvavia.framework.presenter.IPresenter;

public interface IMapPresenter extends IPresenter {
  void setData();
}
