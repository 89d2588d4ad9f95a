/*
 * Connects a ConversationFragment's view fields to the views found by id under the given root, and
 * clears them on unbind. Each binding unbinds once: a second call finds the target already nulled
 * and throws.
 */
package com.cyvavia.modules.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  public ConversationFragment_ViewBinding(ConversationFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swip_refresh_layout, "field 'swipRefreshLayout'", SwipeRefreshLayout.class);
    // EmptyLayout is bound as a plain View, so no type check is made for it, unlike the two typed
    // lookups above.
    target.EmptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'EmptyLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipRefreshLayout = null;
    target.EmptyLayout = null;
  }
}
