/*
 * Looks up the fragment's four list views by id in a given root view and assigns them to its
 * protected fields. On unbind it nulls all four, so the fragment no longer holds its views.
 */
package com.cyvavia.framework.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class RecyclerBaseFragment_ViewBinding implements Unbinder {
  private RecyclerBaseFragment target;

  public RecyclerBaseFragment_ViewBinding(RecyclerBaseFragment target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // emptyLayout is kept as a plain View, so no type check or cast is applied to it.
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.tvEmptyList = Utils.findRequiredViewAsType(source, R.id.tv_empty_list, "field 'tvEmptyList'", TextView.class);
  }

  @Override
  public void unbind() {
    RecyclerBaseFragment target = this.target;
    // Unbinding twice fails, since the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.tvEmptyList = null;
  }
}
