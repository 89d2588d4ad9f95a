/*
 * Connects a BookingActivity to its booking screen. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches click listeners that forward to the
 * activity's handler methods; unbind reverses all of it. The base toolbar binding is set up first
 * through super and released last in unbind, so both layers are set up and torn down together.
 */
package com.cyvavia.modules.order.make_booking;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.common_components.views.RoomDetailItemView;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;
import com.cyvavia.widgets.drawee.ImageViewDraweeView;

public class BookingActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared,
     * which is how a second unbind call is detected.
     */
    private BookingActivity target;
    /**
     * These views keep the exact instances that received click listeners, so unbind can detach the
     * listeners after the activity's own fields have been nulled.
     */
    private View cancellationPolicyItemBound;
    private View voucherPageItemBound;
    private View hostItemBound;
    private View houseRulesItemBound;
    private View btnBookBound;
    private View dateItemBound;

    /**
     * Searches from the window's decor view, so it works only once the activity's content view has
     * been set; otherwise the required lookups fail.
     */
    public BookingActivity_ViewBinding(BookingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BookingActivity_ViewBinding(final BookingActivity target, View source) {
        // Base fields from the toolbar layout are bound before any of this screen's fields.
        super(target, source);

        this.target = target;

        // Each lookup fails with the quoted description if the id is missing or the view is not of
        // the requested class. A layout change that drops or retypes one of these views therefore
        // breaks binding at once instead of leaving a null field.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageViewDraweeView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_room_type, "field 'tvRoomType'", TextView.class);
        target.tvCheckinTime = Utils.findRequiredViewAsType(source, R.id.tv_checkin_time, "field 'tvCheckinTime'", TextView.class);
        target.tvCheckoutTime = Utils.findRequiredViewAsType(source, R.id.tv_checkout_time, "field 'tvCheckoutTime'", TextView.class);
        target.guestPlusAndMinus = Utils.findRequiredViewAsType(source, R.id.guest_plus_and_minus, "field 'guestPlusAndMinus'", BookingPlusAndMinusButton.class);
        target.tvNightsNumber = Utils.findRequiredViewAsType(source, R.id.tv_nights_number, "field 'tvNightsNumber'", TextView.class);
        target.itemsContainer = Utils.findRequiredViewAsType(source, R.id.items_container, "field 'itemsContainer'", LinearLayout.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.palConainer = Utils.findRequiredViewAsType(source, R.id.pal_container, "field 'palConainer'", LinearLayout.class);
        target.tvPayAtLocation = Utils.findRequiredViewAsType(source, R.id.tv_pal, "field 'tvPayAtLocation'", TextView.class);
        View view;
        // Views that need both a field and a click handler are found once, cast for the field,
        // remembered for unbind and then given a listener. The debouncing listener keeps a rapid
        // double tap from running the handler twice.
        view = Utils.findRequiredView(source, R.id.cancellation_policy_item, "field 'cancellationPolicyItem' and method 'onClickCancellationPolicy'");
        target.cancellationPolicyItem = Utils.castView(view, R.id.cancellation_policy_item, "field 'cancellationPolicyItem'", RoomDetailItemView.class);
        cancellationPolicyItemBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancellationPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.voucher_page_item, "field 'voucherPageItem' and method 'onClickVoucherPageItem'");
        target.voucherPageItem = Utils.castView(view, R.id.voucher_page_item, "field 'voucherPageItem'", BookItemView.class);
        voucherPageItemBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVoucherPageItem();
            }
        });
        view = Utils.findRequiredView(source, R.id.host_item, "field 'hostItem' and method 'onClickSendMessage'");
        target.hostItem = Utils.castView(view, R.id.host_item, "field 'hostItem'", BookItemView.class);
        hostItemBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSendMessage();
            }
        });
        view = Utils.findRequiredView(source, R.id.house_rules_item, "field 'houseRulesItem' and method 'onClickHouseRules'");
        target.houseRulesItem = Utils.castView(view, R.id.house_rules_item, "field 'houseRulesItem'", BookItemView.class);
        houseRulesItemBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHouseRules();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_book, "field 'btnBook' and method 'moveToPayment'");
        target.btnBook = Utils.castView(view, R.id.btn_book, "field 'btnBook'", Button.class);
        btnBookBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveToPayment();
            }
        });
        // The date row is bound only for its click handler. No activity field is assigned, so
        // unbind clears only its listener.
        view = Utils.findRequiredView(source, R.id.date_item, "method 'moveToCheckDateView'");
        dateItemBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moveToCheckDateView();
            }
        });
    }

    @Override
    public void unbind() {
        BookingActivity target = this.target;
        // A second unbind throws instead of running again, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the activity drop its view references after unbind.
        target.ivPic = null;
        target.tvTitle = null;
        target.tvRoomType = null;
        target.tvCheckinTime = null;
        target.tvCheckoutTime = null;
        target.guestPlusAndMinus = null;
        target.tvNightsNumber = null;
        target.itemsContainer = null;
        target.tvTotal = null;
        target.palConainer = null;
        target.tvPayAtLocation = null;
        target.cancellationPolicyItem = null;
        target.voucherPageItem = null;
        target.hostItem = null;
        target.houseRulesItem = null;
        target.btnBook = null;

        // Listeners are removed through the stored views, because the activity fields above are
        // already null and can no longer reach them.
        cancellationPolicyItemBound.setOnClickListener(null);
        cancellationPolicyItemBound = null;
        voucherPageItemBound.setOnClickListener(null);
        voucherPageItemBound = null;
        hostItemBound.setOnClickListener(null);
        hostItemBound = null;
        houseRulesItemBound.setOnClickListener(null);
        houseRulesItemBound = null;
        btnBookBound.setOnClickListener(null);
        btnBookBound = null;
        dateItemBound.setOnClickListener(null);
        dateItemBound = null;

        // The base binding is released last, mirroring the constructor, where it is bound first.
        super.unbind();
    }
}
