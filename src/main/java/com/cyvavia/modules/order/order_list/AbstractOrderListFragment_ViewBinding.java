/*
 * Fills the list fragment's swipe-refresh layout, recycler view and empty-state view from the
 * inflated layout, and nulls them on unbind; a second unbind throws.
 */
package com.cyvavia.modules.order.order_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class AbstractOrderListFragment_ViewBinding implements Unbinder {
  private AbstractOrderListFragment target;

  public AbstractOrderListFragment_ViewBinding(AbstractOrderListFragment target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The empty layout is bound as a plain View with no type check, so any view type at that id is
    // accepted.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override
  public void unbind() {
    AbstractOrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.recyclerView = null;
    target.emptyLayout = null;
  }
}
