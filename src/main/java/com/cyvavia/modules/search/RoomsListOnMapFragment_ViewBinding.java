/*
 * Fills the map view, card list and redo button fields of a RoomsListOnMapFragment from its root
 * view when constructed, and nulls them again on unbind. Each lookup fails if the id is absent or
 * the view has the wrong type.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.support.amap.HouseMapView;

public class RoomsListOnMapFragment_ViewBinding implements Unbinder {
  private RoomsListOnMapFragment target;

  @UiThread
  public RoomsListOnMapFragment_ViewBinding(RoomsListOnMapFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", HouseMapView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.redoSearchButton = Utils.findRequiredViewAsType(source, R.id.redo_search_button, "field 'redoSearchButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomsListOnMapFragment target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.recyclerView = null;
    target.redoSearchButton = null;
  }
}
