/*
 * Binds ListingCancellationPolicyActivity to its views on top of the toolbar bindings made by
 * BaseToolbarActivity_ViewBinding. The superclass binds first, then this class fills tvComment and
 * radioContainer and gives the save button a debounced listener that calls closeActivity. unbind
 * clears this class's bindings and then calls the superclass, so the cleanup runs in the reverse
 * order of the binding.
 */
package com.cyvavia.modules.listings.policy_and_rules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ListingCancellationPolicyActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ListingCancellationPolicyActivity target;

  private View view7f0900bd;

  @UiThread
  public ListingCancellationPolicyActivity_ViewBinding(ListingCancellationPolicyActivity target) {
    // Without a given view it binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListingCancellationPolicyActivity_ViewBinding(final ListingCancellationPolicyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.radioContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'radioContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'closeActivity'");
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingCancellationPolicyActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.radioContainer = null;

    // Removing the listener stops it holding the activity.
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;

    super.unbind();
  }
}
