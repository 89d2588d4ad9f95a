/*
 * Connects OrderDetailActivity's view fields to the views of its layout, routes clicks on twelve
 * of those views to the activity's handler methods, and later undoes all of it. The constructor
 * looks up each view by resource id under the source view, checks it against the field's type and
 * stores it on the target. Each view that also carries a handler is kept in a private field here,
 * so unbind can detach its listener later. unbind must run once, after the constructor: it clears
 * the target's fields, removes the listeners and then lets the superclass undo its own bindings.
 */
package com.cyvavia.modules.order.order_detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.RoomDetailItemView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.support.amap.HouseMapView;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class OrderDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
  /**
   * Activity whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private OrderDetailActivity target;

  /**
   * One reference per clickable view, held only so unbind can clear its listener. host_layout and
   * help_item get no field on the target, so these are the only handles to them.
   */
  private View callHostClickView;
  private View msgHostClickView;
  private View mapViewMaskClickView;
  private View houseManualClickView;
  private View priceDetailClickView;
  private View cancellationPolicyClickView;
  private View houseRulesClickView;
  private View cancelBtnClickView;
  private View payBtnClickView;
  private View refundClickView;
  private View hostProfileClickView;
  private View helpClickView;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's window content when this runs.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The superclass binds its views first, and its unbind is called last, so the two steps mirror
    // each other.
    super(target, source);

    this.target = target;

    // Reused for each view that needs both a field and a click handler, so one lookup serves both
    // the cast and the listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException quoting the given description when the
    // id is absent or the view has another type. A layout change therefore fails here, not later
    // as a null field.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
    // The status circles are typed as plain View, so any view with that id is accepted.
    target.vBookingStatusCircle = Utils.findRequiredView(source, R.id.v_booking_status_circle, "field 'vBookingStatusCircle'");
    target.tvBookingStatus = Utils.findRequiredViewAsType(source, R.id.tv_booking_status, "field 'tvBookingStatus'", TextView.class);
    target.bookingStatusLayout = Utils.findRequiredViewAsType(source, R.id.booking_status_layout, "field 'bookingStatusLayout'", LinearLayout.class);
    target.vPaymentStatusCircle = Utils.findRequiredView(source, R.id.v_payment_status_circle, "field 'vPaymentStatusCircle'");
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_payment_status, "field 'tvPaymentStatus'", TextView.class);
    target.paymentStatusLayout = Utils.findRequiredViewAsType(source, R.id.payment_status_layout, "field 'paymentStatusLayout'", LinearLayout.class);
    target.vOrderStatusCircle = Utils.findRequiredView(source, R.id.v_order_status_circle, "field 'vOrderStatusCircle'");
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.orderStatusLayout = Utils.findRequiredViewAsType(source, R.id.order_status_layout, "field 'orderStatusLayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPropertyType = Utils.findRequiredViewAsType(source, R.id.tv_property_type, "field 'tvPropertyType'", TextView.class);
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
    target.ivHostAvatar = Utils.findRequiredViewAsType(source, R.id.iv_host_avatar, "field 'ivHostAvatar'", ImageViewDraweeView.class);
    target.tvHostName = Utils.findRequiredViewAsType(source, R.id.tv_host_name, "field 'tvHostName'", TextView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'ivCall'", ImageView.class);
    target.tvCallHost = Utils.findRequiredViewAsType(source, R.id.tv_call_host, "field 'tvCallHost'", TextView.class);
    // The description names both the field and the handler, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.call_host_layout, "field 'callHostLayout' and method 'callHost'");
    // castView checks the view found above against RelativeLayout. Lookup and cast are separate
    // steps because the raw view is also needed for the listener.
    target.callHostLayout = Utils.castView(view, R.id.call_host_layout, "field 'callHostLayout'", RelativeLayout.class);
    callHostClickView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the view has run,
    // so a fast double tap calls callHost only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view passed in is ignored, because the activity's handler takes no
        // arguments.
        target.callHost();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_host_layout, "field 'msgHostLayout' and method 'msgHost'");
    target.msgHostLayout = Utils.castView(view, R.id.msg_host_layout, "field 'msgHostLayout'", RelativeLayout.class);
    msgHostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.msgHost();
      }
    });
    target.tvCheckinTime = Utils.findRequiredViewAsType(source, R.id.tv_checkin_time, "field 'tvCheckinTime'", TextView.class);
    target.tvAfter = Utils.findRequiredViewAsType(source, R.id.tv_after, "field 'tvAfter'", TextView.class);
    target.tvCheckoutTime = Utils.findRequiredViewAsType(source, R.id.tv_checkout_time, "field 'tvCheckoutTime'", TextView.class);
    target.tvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'tvBefore'", TextView.class);
    target.tvGuestNights = Utils.findRequiredViewAsType(source, R.id.tv_guest_nights, "field 'tvGuestNights'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", HouseMapView.class);
    // The mask field is typed as View, so the found view is stored directly with no cast.
    view = Utils.findRequiredView(source, R.id.map_view_mask, "field 'mapViewMask' and method 'onClickMapMask'");
    target.mapViewMask = view;
    mapViewMaskClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMapMask();
      }
    });
    target.tvRoughAddress = Utils.findRequiredViewAsType(source, R.id.tv_rough_address, "field 'tvRoughAddress'", TextView.class);
    target.roughAddressLayout = Utils.findRequiredViewAsType(source, R.id.rough_address_layout, "field 'roughAddressLayout'", LinearLayout.class);
    target.tvMapDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_map_detail_address, "field 'tvMapDetailAddress'", TextView.class);
    target.detailAddressLayout = Utils.findRequiredViewAsType(source, R.id.detail_address_layout, "field 'detailAddressLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.house_manual_item, "field 'houseManualItem' and method 'onClickHouseManual'");
    target.houseManualItem = Utils.castView(view, R.id.house_manual_item, "field 'houseManualItem'", RoomDetailItemView.class);
    houseManualClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHouseManual();
      }
    });
    target.tvTotalPriceNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_price_number, "field 'tvTotalPriceNumber'", TextView.class);
    // Here the price-detail text view is itself the click target, unlike the item rows around it.
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'tvPriceDetail' and method 'onClickPriceDetail'");
    target.tvPriceDetail = Utils.castView(view, R.id.tv_price_detail, "field 'tvPriceDetail'", TextView.class);
    priceDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPriceDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation_policy_item, "field 'cancellationPolicyItem' and method 'onClickCancellationPolicy'");
    target.cancellationPolicyItem = Utils.castView(view, R.id.cancellation_policy_item, "field 'cancellationPolicyItem'", RoomDetailItemView.class);
    cancellationPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancellationPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.house_rules_item, "field 'houseRulesItem' and method 'onClickHouseRules'");
    target.houseRulesItem = Utils.castView(view, R.id.house_rules_item, "field 'houseRulesItem'", RoomDetailItemView.class);
    houseRulesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHouseRules();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancelBooking'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelBooking();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClickPayNow'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    payBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayNow();
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refund_item, "field 'refundItem' and method 'applyForRefund'");
    target.refundItem = Utils.castView(view, R.id.refund_item, "field 'refundItem'", RelativeLayout.class);
    refundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyForRefund();
      }
    });
    // host_layout and help_item are bound only for clicks: the description names a method and no
    // field, and nothing is written to the target.
    view = Utils.findRequiredView(source, R.id.host_layout, "method 'onClickHostProfile'");
    hostProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHostProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.help_item, "method 'needHelp'");
    helpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.needHelp();
      }
    });
  }

  /**
   * Must be called only once. A second call throws, because target is already null by then.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other work, so every later call hits the guard above.
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object is still
    // reachable.
    target.toolbarLayout = null;
    target.vBookingStatusCircle = null;
    target.tvBookingStatus = null;
    target.bookingStatusLayout = null;
    target.vPaymentStatusCircle = null;
    target.tvPaymentStatus = null;
    target.paymentStatusLayout = null;
    target.vOrderStatusCircle = null;
    target.tvOrderStatus = null;
    target.orderStatusLayout = null;
    target.tvTitle = null;
    target.tvPropertyType = null;
    target.tvRoomType = null;
    target.ivHostAvatar = null;
    target.tvHostName = null;
    target.ivCall = null;
    target.tvCallHost = null;
    target.callHostLayout = null;
    target.msgHostLayout = null;
    target.tvCheckinTime = null;
    target.tvAfter = null;
    target.tvCheckoutTime = null;
    target.tvBefore = null;
    target.tvGuestNights = null;
    target.mapView = null;
    target.mapViewMask = null;
    target.tvRoughAddress = null;
    target.roughAddressLayout = null;
    target.tvMapDetailAddress = null;
    target.detailAddressLayout = null;
    target.houseManualItem = null;
    target.tvTotalPriceNumber = null;
    target.tvPriceDetail = null;
    target.cancellationPolicyItem = null;
    target.houseRulesItem = null;
    target.scrollView = null;
    target.btnCancel = null;
    target.btnPay = null;
    target.bottomLayout = null;
    target.refundItem = null;

    // Each listener is removed as well as its reference dropped. Each anonymous listener holds the
    // target, so the view would otherwise keep the activity reachable and still call its handlers.
    callHostClickView.setOnClickListener(null);
    callHostClickView = null;
    msgHostClickView.setOnClickListener(null);
    msgHostClickView = null;
    mapViewMaskClickView.setOnClickListener(null);
    mapViewMaskClickView = null;
    houseManualClickView.setOnClickListener(null);
    houseManualClickView = null;
    priceDetailClickView.setOnClickListener(null);
    priceDetailClickView = null;
    cancellationPolicyClickView.setOnClickListener(null);
    cancellationPolicyClickView = null;
    houseRulesClickView.setOnClickListener(null);
    houseRulesClickView = null;
    cancelBtnClickView.setOnClickListener(null);
    cancelBtnClickView = null;
    payBtnClickView.setOnClickListener(null);
    payBtnClickView = null;
    refundClickView.setOnClickListener(null);
    refundClickView = null;
    hostProfileClickView.setOnClickListener(null);
    hostProfileClickView = null;
    helpClickView.setOnClickListener(null);
    helpClickView = null;

    // The superclass unbinds last, the reverse of the constructor, where it binds first.
    super.unbind();
  }
}
