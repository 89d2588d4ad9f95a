/*
 * Looks up each price-breakdown view of an OrderPriceDetailActivity by resource id and stores it
 * in the activity's fields, then clears those fields again on unbind. The parent binding handles
 * the toolbar views, so construction runs the parent first and unbinding runs it last. Each lookup
 * is required: if the layout lacks one of the ids, construction throws, and the quoted field name
 * in that call appears in the error message. A binding can be unbound once; a second unbind
 * throws.
 */
package com.cyvavia.modules.order.order_detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.cyvavia.R;
import com.cyvavia.framework.base.BaseToolbarActivity_ViewBinding;

public class OrderPriceDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    /**
     * Held only so unbind can reach the activity; unbind sets it to null, which also marks the
     * binding as spent.
     */
    private OrderPriceDetailActivity target;

    /**
     * Binds against the activity's whole window, so the ids are searched under the decor view,
     * which holds the content the activity has set.
     */
    public OrderPriceDetailActivity_ViewBinding(OrderPriceDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderPriceDetailActivity_ViewBinding(OrderPriceDetailActivity target, View source) {
        // Runs the base toolbar binding before any of the fields below are filled.
        super(target, source);

        this.target = target;

        target.tvNightsCity = Utils.findRequiredViewAsType(source, R.id.tv_nights_city, "field 'tvNightsCity'", TextView.class);
        target.roomFeeDescription = Utils.findRequiredViewAsType(source, R.id.room_fee_description, "field 'roomFeeDescription'", TextView.class);
        target.roomFeePrice = Utils.findRequiredViewAsType(source, R.id.room_fee_price, "field 'roomFeePrice'", TextView.class);
        target.extraGuestFeePrice = Utils.findRequiredViewAsType(source, R.id.extra_guest_fee_price, "field 'extraGuestFeePrice'", TextView.class);
        // From here on, most fees bind as a pair: an amount TextView and a RelativeLayout item
        // view. The room fee above has a description view instead of an item view.
        target.extraGuestFeeItem = Utils.findRequiredViewAsType(source, R.id.extra_guest_fee_item, "field 'extraGuestFeeItem'", RelativeLayout.class);
        target.cleanFeePrice = Utils.findRequiredViewAsType(source, R.id.clean_fee_price, "field 'cleanFeePrice'", TextView.class);
        target.cleanFeeItem = Utils.findRequiredViewAsType(source, R.id.clean_fee_item, "field 'cleanFeeItem'", RelativeLayout.class);
        target.serviceFeePrice = Utils.findRequiredViewAsType(source, R.id.service_fee_price, "field 'serviceFeePrice'", TextView.class);
        target.serviceFeeItem = Utils.findRequiredViewAsType(source, R.id.service_fee_item, "field 'serviceFeeItem'", RelativeLayout.class);
        target.depositFeePrice = Utils.findRequiredViewAsType(source, R.id.deposit_fee_price, "field 'depositFeePrice'", TextView.class);
        target.depositFeeItem = Utils.findRequiredViewAsType(source, R.id.deposit_fee_item, "field 'depositFeeItem'", RelativeLayout.class);
        target.taxFeePrice = Utils.findRequiredViewAsType(source, R.id.tax_fee_price, "field 'taxFeePrice'", TextView.class);
        target.taxFeeItem = Utils.findRequiredViewAsType(source, R.id.tax_fee_item, "field 'taxFeeItem'", RelativeLayout.class);
        target.voucherPrice = Utils.findRequiredViewAsType(source, R.id.voucher_price, "field 'voucherPrice'", TextView.class);
        target.voucherItem = Utils.findRequiredViewAsType(source, R.id.voucher_item, "field 'voucherItem'", RelativeLayout.class);
        target.hostServiceFeePrice = Utils.findRequiredViewAsType(source, R.id.host_service_fee_price, "field 'hostServiceFeePrice'", TextView.class);
        target.hostServiceFeeItem = Utils.findRequiredViewAsType(source, R.id.host_service_fee_item, "field 'hostServiceFeeItem'", RelativeLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        // The three containers are typed as LinearLayout, and a view of another type at one of
        // these ids makes the typed lookup throw.
        target.extraCostContainer = Utils.findRequiredViewAsType(source, R.id.extra_cost_container, "field 'extraCostContainer'", LinearLayout.class);
        target.palContainer = Utils.findRequiredViewAsType(source, R.id.pal_container, "field 'palContainer'", LinearLayout.class);
        target.palDetailContainer = Utils.findRequiredViewAsType(source, R.id.pal_detail_container, "field 'palDetailContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OrderPriceDetailActivity target = this.target;
        // Guards against a second unbind. Reading target into a local first lets the fields be
        // cleared after the instance field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNightsCity = null;
        target.roomFeeDescription = null;
        target.roomFeePrice = null;
        target.extraGuestFeePrice = null;
        target.extraGuestFeeItem = null;
        target.cleanFeePrice = null;
        target.cleanFeeItem = null;
        target.serviceFeePrice = null;
        target.serviceFeeItem = null;
        target.depositFeePrice = null;
        target.depositFeeItem = null;
        target.taxFeePrice = null;
        target.taxFeeItem = null;
        target.voucherPrice = null;
        target.voucherItem = null;
        target.hostServiceFeePrice = null;
        target.hostServiceFeeItem = null;
        target.tvTotalPrice = null;
        target.extraCostContainer = null;
        target.palContainer = null;
        target.palDetailContainer = null;

        // The base binding is cleared last, the reverse of construction, where it ran first.
        super.unbind();
    }
}
