/*
 * Supplies the current-location row: its text, whether locating finished, and its click handler.
 */
package com.cyvavia.modules.search;

import android.view.View;

import com.cyvavia.framework.base.IBinder;

public interface ILocationBinder extends IBinder {
    String getLocation();
    boolean isLocationDone();
    View.OnClickListener getLocationOnClickListener();
}
