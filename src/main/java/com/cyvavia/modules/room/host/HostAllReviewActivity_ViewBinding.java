/*
 * Binds the review screen's RecyclerView and SwipeRefreshLayout by id onto the activity's fields
 * and clears them on unbind. The superclass binds the toolbar views before these and releases them
 * after these.
 */
package com.cyvavia.modules.room.host;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class HostAllReviewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private HostAllReviewActivity target;

  public HostAllReviewActivity_ViewBinding(HostAllReviewActivity target) {
    // Without a given source view, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public HostAllReviewActivity_ViewBinding(HostAllReviewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at once if its id is absent or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HostAllReviewActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;

    super.unbind();
  }
}
