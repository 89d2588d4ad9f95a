/*
 * Fills HostListingsActivity's recycler and refresh view fields by id lookups in ButterKnife, and
 * clears them again on unbind before the parent binding releases its own views.
 */
package com.cyvavia.modules.room.host;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class HostListingsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HostListingsActivity target;

  public HostListingsActivity_ViewBinding(HostListingsActivity target) {
    // With no explicit root view, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HostListingsActivity_ViewBinding(HostListingsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HostListingsActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;

    super.unbind();
  }
}
