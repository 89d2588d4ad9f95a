/*
 * Extends VoucherActivity_ViewBinding, so the superclass constructor binds the list and empty view
 * before this class binds the left and rules buttons. Each button is wired to its click method
 * through a debouncing listener and kept in a field for unbind. unbind clears the two buttons and
 * their listeners, throws if called a second time, and then calls the superclass unbind to clear
 * the list views.
 */
package com.cyvavia.modules.voucher;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class ValidVoucherActivity_ViewBinding extends VoucherActivity_ViewBinding {
  private ValidVoucherActivity target;

  private View view2131296869;

  private View view2131296982;

  public ValidVoucherActivity_ViewBinding(ValidVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ValidVoucherActivity_ViewBinding(final ValidVoucherActivity target, View source) {
    // super binds recyclerView and noResultView first, and throws if the layout lacks either one.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftButton, "field 'leftButton' and method 'onLeftButtonClick'");
    target.leftButton = Utils.castView(view, R.id.leftButton, "field 'leftButton'", Button.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.openRulesButton, "field 'openRulesButton' and method 'onOpenRulesButtonClick'");
    target.openRulesButton = Utils.castView(view, R.id.openRulesButton, "field 'openRulesButton'", Button.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenRulesButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ValidVoucherActivity target = this.target;
    // Only this class's target is checked here; the superclass keeps its own target and its own
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftButton = null;
    target.openRulesButton = null;

    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;

    // Called last, so the superclass clears recyclerView and noResultView after the buttons are
    // cleared.
    super.unbind();
  }
}
