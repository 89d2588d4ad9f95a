/*
 * Wires ExtraGuestActivity's views on top of the toolbar base binding. It stores the fee EditText
 * and the plus-and-minus button in the activity's fields, and sends debounced taps on btn_save to
 * closeActivity. unbind undoes all of this and may run only once; after it, the activity's view
 * fields are null.
 */
package com.cyvavia.modules.listings.priceSetting;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.modules.search.TextPlusAndMinusButton;

public class ExtraGuestActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  private ExtraGuestActivity target;

  private View view7f0900bd;

  @UiThread
  public ExtraGuestActivity_ViewBinding(ExtraGuestActivity target) {
    // Searches the window's decor view for each id, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtraGuestActivity_ViewBinding(final ExtraGuestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etExtraFee = Utils.findRequiredViewAsType(source, R.id.et_extra_guest_fee, "field 'etExtraFee'", EditText.class);
    target.btnEachGuestAfter = Utils.findRequiredViewAsType(source, R.id.btn_plus_and_minus, "field 'btnEachGuestAfter'", TextPlusAndMinusButton.class);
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
  public void unbind() {
    ExtraGuestActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etExtraFee = null;
    target.btnEachGuestAfter = null;

    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;

    super.unbind();
  }
}
