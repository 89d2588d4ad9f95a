/*
 * Fills three view fields of a RoomsListFragment from its root view when constructed, and clears
 * them again on unbind. The constructor finds each view by id and writes it straight into the
 * fragment, failing if a view is absent or has the wrong type. Unbind nulls the same three fields.
 */
package com.cyvavia.modules.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class RoomsListFragment_ViewBinding implements Unbinder {
  private RoomsListFragment target;

  @UiThread
  public RoomsListFragment_ViewBinding(RoomsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshView'", SwipeRefreshLayout.class);
    target.noResultView = Utils.findRequiredView(source, R.id.noResultView, "field 'noResultView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomsListFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
    target.noResultView = null;
  }
}
