/*
 * Binds a YesNoDialog's title and description text views and routes taps on both the yes and the
 * no view to the dialog's single clickBtn handler. That handler receives the tapped view, so it
 * can tell the two apart. Unbinding clears the text fields and detaches both listeners.
 */
package com.cyvavia.modules.order.order_detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class YesNoDialog_ViewBinding implements Unbinder {
  private YesNoDialog target;

  /**
   * Both tapped views are kept so unbind can remove their listeners.
   */
  private View viewYes;

  private View viewNo;

  public YesNoDialog_ViewBinding(YesNoDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yes, "method 'clickBtn'");
    viewYes = view;
    // The debouncing listener ignores further taps until the main thread has processed the first
    // one, so a quick double tap reaches clickBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no, "method 'clickBtn'");
    viewNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickBtn(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    YesNoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;

    viewYes.setOnClickListener(null);
    viewYes = null;
    viewNo.setOnClickListener(null);
    viewNo = null;
  }
}
