/*
 * View contract the map presenter calls to centre the map on a point.
 */
package com.cyvavia.modules.map;

import com.cyvavia.framework.base.IView;

public interface IMapView extends IView {
  void setLocation(double latitude, double longitude);
}
