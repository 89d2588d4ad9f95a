/*
 * Finds the views of PendingRequestDetailActivity's layout with Butter Knife's Utils helpers,
 * stores them in the activity's fields, and routes clicks on seven views to activity methods
 * through DebouncingOnClickListener. Every lookup is required, so the constructor must run after
 * the activity's content view is set, and a missing id or a view of the wrong class throws at bind
 * time. unbind undoes the work in reverse: it clears the activity's fields, detaches each listener
 * kept in the view7f... fields, and then calls the base class's unbind. A second call to unbind
 * throws IllegalStateException.
 */
package com.cyvavia.modules.order.pending.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.RoomDetailItemView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class PendingRequestDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private PendingRequestDetailActivity target;

  /**
   * Each view7f... field holds a view that received a click listener, so unbind can remove that
   * listener later.
   */
  private View view7f0900cd;

  private View view7f0902b1;

  private View view7f090481;

  private View view7f0900e7;

  private View view7f0900ab;

  private View view7f0900a3;

  private View view7f0901e3;

  /**
   * Binds against the window's decor view, so the search covers the activity's whole view
   * hierarchy.
   */
  @UiThread
  public PendingRequestDetailActivity_ViewBinding(PendingRequestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingRequestDetailActivity_ViewBinding(final PendingRequestDetailActivity target,
      View source) {
    // The base binding is built first from the same source, and unbind calls super.unbind last, so
    // teardown mirrors setup.
    super(target, source);

    this.target = target;

    // Scratch variable reused for each view that both fills a field and gets a listener.
    View view;
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
    // The status circles are bound as plain View, so no class check is made for them.
    target.vPaymentStatusCircle = Utils.findRequiredView(source, R.id.v_payment_status_circle, "field 'vPaymentStatusCircle'");
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextView.class);
    target.paymentStatusLayout = Utils.findRequiredViewAsType(source, R.id.payment_status_layout, "field 'paymentStatusLayout'", LinearLayout.class);
    target.vOrderStatusCircle = Utils.findRequiredView(source, R.id.v_order_status_circle, "field 'vOrderStatusCircle'");
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.orderStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_status_layout, "field 'orderStatusLayout'", LinearLayout.class);
    target.vBookingStatusCircle = Utils.findRequiredView(source, R.id.v_booking_status_circle, "field 'vBookingStatusCircle'");
    target.tvBookingStatus = Utils.findRequiredViewAsType(source, R.id.tv_booking_status, "field 'tvBookingStatus'", TextView.class);
    target.bookingStatusLayout = Utils.findRequiredViewAsType(source, R.id.booking_status_layout, "field 'bookingStatusLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_host_avatar, "field 'ivHostAvatar'", ImageViewDraweeView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvCallHost = Utils.findRequiredViewAsType(source, R.id.tv_call_host, "field 'tvCallHost'", TextView.class);
    // A plain lookup followed by castView is used because this view both fills a field and gets a
    // listener; the description string names both so a failure message shows which binding broke.
    view = Utils.findRequiredView(source, R.id.call_host_layout, "field 'callHostLayout' and method 'callHost'");
    target.callHostLayout = Utils.castView(view, R.id.call_host_layout, "field 'callHostLayout'", RelativeLayout.class);
    // Saved so unbind can detach the listener below.
    view7f0900cd = view;
    // The debouncing listener ignores repeated clicks until it re-enables itself, so a quick
    // double tap does not call callHost twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the final constructor parameter, not this.target, so the captured activity
        // stays reachable until unbind removes the listener.
        target.callHost();
      }
    });
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.msg_host_layout, "field 'msgHostLayout' and method 'msgHost'");
    target.msgHostLayout = Utils.castView(view, R.id.msg_host_layout, "field 'msgHostLayout'", RelativeLayout.class);
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.msgHost();
      }
    });
    target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tv_checkin_time, "field 'tvCheckInTime'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tvAfter'", TextView.class);
    target.tvCheckoutTime = Utils.findRequiredViewAsType(source, R.id.tv_checkout_time, "field 'tvCheckoutTime'", TextView.class);
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
    target.tvGuestNights = Utils.findRequiredViewAsType(source, R.id.tv_guest_nights, "field 'tvGuestNights'", TextView.class);
    target.tvTotalPriceNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_price_number, "field 'tvTotalPriceNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'tvPriceDetail' and method 'onClickPriceDetail'");
    target.tvPriceDetail = Utils.castView(view, R.id.tv_price_detail, "field 'tvPriceDetail'", TextView.class);
    view7f090481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickPriceDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.check_listing_item, "field 'checkListingItem' and method 'onClickCheckListing'");
    // The cast fails at bind time if the layout puts a view of another class under
    // check_listing_item.
    target.checkListingItem = Utils.castView(view, R.id.check_listing_item, "field 'checkListingItem'", RoomDetailItemView.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCheckListing();
      }
    });
    // Decline and accept each get their own listener, so either can be disabled or hidden on its
    // own.
    view = Utils.findRequiredView(source, R.id.btn_decline, "field 'btnDecline' and method 'onClickBtnDecline'");
    target.btnDecline = Utils.castView(view, R.id.btn_decline, "field 'btnDecline'", Button.class);
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnDecline();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept, "field 'btnAccept' and method 'onClickBtnAccept'");
    target.btnAccept = Utils.castView(view, R.id.btn_accept, "field 'btnAccept'", Button.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnAccept();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    // host_layout is only clickable, so no activity field is set and only the view reference is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.host_layout, "method 'onClickHostProfile'");
    view7f0901e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickHostProfile();
      }
    });
  }

  @Override
  public void unbind() {
    PendingRequestDetailActivity target = this.target;
    // Guards against a second unbind, when the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity.
    this.target = null;

    // Nulling the fields keeps the activity from holding detached views after unbinding.
    target.toolbarLayout = null;
    target.vPaymentStatusCircle = null;
    target.tvPaymentStatus = null;
    target.paymentStatusLayout = null;
    target.vOrderStatusCircle = null;
    target.tvOrderStatus = null;
    target.orderStatusLayout = null;
    target.vBookingStatusCircle = null;
    target.tvBookingStatus = null;
    target.bookingStatusLayout = null;
    target.tvTitle = null;
    target.ivHostAvatar = null;
    target.tvHostName = null;
    target.ivCall = null;
    target.tvCallHost = null;
    target.callHostLayout = null;
    target.ivMsg = null;
    target.msgHostLayout = null;
    target.tvCheckInTime = null;
    target.tvAfter = null;
    target.tvCheckoutTime = null;
    target.tvBefore = null;
    target.tvGuestNights = null;
    target.tvTotalPriceNumber = null;
    target.tvPriceDetail = null;
    target.checkListingItem = null;
    target.btnDecline = null;
    target.btnAccept = null;
    target.bottomLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity from the
    // view.
    view7f0900cd.setOnClickListener(null);
    view7f0900cd = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f090481.setOnClickListener(null);
    view7f090481 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;

    // Base teardown runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
