/*
 * Butter Knife binding that fills MapActivity's map and edit-panel fields from the layout and
 * routes save-button clicks to saveLocation. unbind undoes each step and can run only once per
 * binding.
 */
package com.cyvavia.modules.map;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.support.amap.HouseMapView;

public class MapActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private MapActivity target;

  private View btnSaveView;

  public MapActivity_ViewBinding(MapActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(final MapActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", HouseMapView.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.rl_edit_view, "field 'editView'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveLocation'");
    btnSaveView = view;
    // A debouncing listener ignores rapid repeat taps, so saveLocation is not fired twice in a
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveLocation();
      }
    });
  }

  @Override public void unbind() {
    MapActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.editView = null;

    // The click listener is removed so the button no longer holds a reference back to the
    // activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    super.unbind();
  }
}
