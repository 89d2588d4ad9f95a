/*
 * Connects a ConfirmDialog to its views. The constructor looks up the title and description text
 * views and stores them in the dialog's fields. It then routes clicks on both the OK and cancel
 * views to the dialog's clickBtn. unbind reverses all of this and works only once.
 */
package com.cyvavia.common_components.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  /**
   * Kept here only so that unbind can detach the click listeners, because the dialog holds no
   * field for these two views.
   */
  private View tvOkView;
  private View tvCancelView;

  public ConfirmDialog_ViewBinding(final ConfirmDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // findRequiredView throws when the id is missing from source, so a layout without this view
    // fails while binding rather than on the first click.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'clickBtn'");
    tvOkView = view;
    // The debouncing listener drops rapid repeat clicks. Both views call the same clickBtn, which
    // gets the clicked view so that it can tell OK from cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'clickBtn'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call reaches the check above and throws.
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
