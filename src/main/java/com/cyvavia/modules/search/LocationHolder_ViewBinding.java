/*
 * Binds the location row's text and icon fields to their views by id inside the given root, and
 * clears them again on unbind.
 */
package com.cyvavia.modules.search;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class LocationHolder_ViewBinding implements Unbinder {
  private LocationHolder target;

  public LocationHolder_ViewBinding(LocationHolder target, View source) {
    this.target = target;

    target.currentLocation = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'currentLocation'", TextView.class);
    target.locationIcon = Utils.findRequiredView(source, R.id.locationIcon, "field 'locationIcon'");
  }

  @Override
  public void unbind() {
    LocationHolder target = this.target;
    // A second unbind fails fast instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentLocation = null;
    target.locationIcon = null;
  }
}
