/*
 * Assigns ReviewActivity's recycler view and swipe refresh layout from a source view and nulls
 * both on unbind, layered on the toolbar base binding.
 */
package com.cyvavia.modules.room.reviews;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ReviewActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ReviewActivity target;

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    // Searches from the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewActivity_ViewBinding(ReviewActivity target, View source) {
    // The base fields are bound first, then this class's two.
    super(target, source);

    this.target = target;

    // Throws naming the field if the id is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshView'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;

    super.unbind();
  }
}
