/*
 * Binds the activity's recycler, refresh layout and empty layout by id after the base binding
 * class has run, and undoes both bindings on unbind.
 */
package com.cyvavia.modules.wish_list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class WishRoomsActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private WishRoomsActivity target;

  public WishRoomsActivity_ViewBinding(WishRoomsActivity target) {
    // The one-argument form uses the window's decor view as the root, so it expects the content
    // view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public WishRoomsActivity_ViewBinding(WishRoomsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshView'", SwipeRefreshLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WishRoomsActivity target = this.target;
    // The null check runs before super.unbind, so a second call throws here without reaching the
    // base.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
    target.emptyLayout = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
