/*
 * Assigns SystemNotificationFragment's list, refresh layout and empty layout from the root view by
 * id, and nulls them on unbind so the fragment holds no views afterwards. A second unbind throws
 * because the target reference is already cleared.
 */
package com.cyvavia.modules.message;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class SystemNotificationFragment_ViewBinding implements Unbinder {
  private SystemNotificationFragment target;

  public SystemNotificationFragment_ViewBinding(SystemNotificationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.swip_refresh_layout, "field 'refreshView'", SwipeRefreshLayout.class);
    // The empty layout must be a LinearLayout at this id, so binding fails if a different view
    // type sits there.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
    target.emptyLayout = null;
  }
}
