/*
 * Assigns the payment-info holder's thirteen row views and its extra-cost container, all looked up
 * in the holder's root view. Unbind sets the same fourteen fields to null and throws if called a
 * second time.
 */
package com.cyvavia.modules.order.book_success;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvavia.R;

public class BookingSuccessInfoHolder_ViewBinding implements Unbinder {
  private BookingSuccessInfoHolder target;

  public BookingSuccessInfoHolder_ViewBinding(BookingSuccessInfoHolder target, View source) {
    this.target = target;

    // The rows are typed as plain View, so only their presence is checked; a missing id throws
    // with the field name in the message.
    target.orderIdView = Utils.findRequiredView(source, R.id.orderId, "field 'orderIdView'");
    target.checkInView = Utils.findRequiredView(source, R.id.checkIn, "field 'checkInView'");
    target.checkOutView = Utils.findRequiredView(source, R.id.checkOut, "field 'checkOutView'");
    target.nightsView = Utils.findRequiredView(source, R.id.nights, "field 'nightsView'");
    target.guestsView = Utils.findRequiredView(source, R.id.guests, "field 'guestsView'");
    target.nightsTotalView = Utils.findRequiredView(source, R.id.nightsTotal, "field 'nightsTotalView'");
    target.cleaningFeeView = Utils.findRequiredView(source, R.id.et_cleaning_fee, "field 'cleaningFeeView'");
    target.serviceFeeView = Utils.findRequiredView(source, R.id.serviceFee, "field 'serviceFeeView'");
    target.taxFeeView = Utils.findRequiredView(source, R.id.taxFee, "field 'taxFeeView'");
    target.totalView = Utils.findRequiredView(source, R.id.totalView, "field 'totalView'");
    target.extraGuestsFeeView = Utils.findRequiredView(source, R.id.extraGuestsFee, "field 'extraGuestsFeeView'");
    target.depositFeeView = Utils.findRequiredView(source, R.id.tv_deposit_fee, "field 'depositFeeView'");
    target.voucherView = Utils.findRequiredView(source, R.id.voucher, "field 'voucherView'");
    // Only the container is type-checked, since the holder adds children to it as a LinearLayout.
    target.extraCostContainer = Utils.findRequiredViewAsType(source, R.id.extra_cost_container, "field 'extraCostContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BookingSuccessInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    // After this, the holder's row views are null, so calling onBind on it again would fail.
    target.orderIdView = null;
    target.checkInView = null;
    target.checkOutView = null;
    target.nightsView = null;
    target.guestsView = null;
    target.nightsTotalView = null;
    target.cleaningFeeView = null;
    target.serviceFeeView = null;
    target.taxFeeView = null;
    target.totalView = null;
    target.extraGuestsFeeView = null;
    target.depositFeeView = null;
    target.voucherView = null;
    target.extraCostContainer = null;
  }
}
