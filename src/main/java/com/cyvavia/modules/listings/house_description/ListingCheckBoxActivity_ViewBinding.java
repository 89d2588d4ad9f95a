/*
 * Wires the checkbox screen's views. The constructor finds the prompt text and the item container
 * on the given root and routes clicks on the save button to saveAndClose through a debouncing
 * listener; unbind reverses this and then runs the parent's unbind.
 */
package com.cyvavia.modules.listings.house_description;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class ListingCheckBoxActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ListingCheckBoxActivity target;

  private View view2131296445;

  public ListingCheckBoxActivity_ViewBinding(ListingCheckBoxActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ListingCheckBoxActivity_ViewBinding(final ListingCheckBoxActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'saveAndClose'");
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveAndClose();
      }
    });
  }

  @Override
  public void unbind() {
    ListingCheckBoxActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvComment = null;
    target.itemContainer = null;

    // The click listener is detached so the button no longer calls into the activity.
    view2131296445.setOnClickListener(null);
    view2131296445 = null;

    super.unbind();
  }
}
