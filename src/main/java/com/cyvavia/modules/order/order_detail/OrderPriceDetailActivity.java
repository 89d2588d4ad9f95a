/*
 * Shows a price breakdown for one order, read from a serialized OrderBean in the starting intent,
 * in one of two forms: a guest's, mostly in the payment currency, or a host's, mostly in the base
 * currency. onCreate reads the bean and the role and passes the role to refreshUI. refreshUI fills
 * the fixed fee rows through setOrderItem, which hides a row when its item is missing. It then
 * sets the total, adds one row per extra-fee entry and builds a pay-at-location section with its
 * own total row. getItem finds a fee by its item type, and addExtraCodeItem inflates one
 * label-and-price row into a given container.
 */
package com.cyvavia.modules.order.order_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;
import com.cyvavia.models.beans.web.booking.OrderBean;
import com.cyvavia.models.beans.web.booking.OrderItemBean;
import com.cyvavia.support.utils.CurrencyFormatUtil;
import com.cyvavia.support.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderPriceDetailActivity extends NewTitleActivity {
    /**
     * Bound from activity_order_price_detail. Each fee has a row that is shown or hidden, plus a
     * text view for its amount.
     */
    @BindView(R.id.tv_nights_city)
    TextView tvNightsCity;
    @BindView(R.id.room_fee_description)
    TextView roomFeeDescription;
    @BindView(R.id.room_fee_price)
    TextView roomFeePrice;
    @BindView(R.id.extra_guest_fee_item)
    RelativeLayout extraGuestFeeItem;
    @BindView(R.id.extra_guest_fee_price)
    TextView extraGuestFeePrice;
    @BindView(R.id.clean_fee_item)
    RelativeLayout cleanFeeItem;
    @BindView(R.id.clean_fee_price)
    TextView cleanFeePrice;
    @BindView(R.id.service_fee_item)
    RelativeLayout serviceFeeItem;
    @BindView(R.id.service_fee_price)
    TextView serviceFeePrice;
    @BindView(R.id.deposit_fee_item)
    RelativeLayout depositFeeItem;
    @BindView(R.id.deposit_fee_price)
    TextView depositFeePrice;
    @BindView(R.id.tax_fee_item)
    RelativeLayout taxFeeItem;
    @BindView(R.id.tax_fee_price)
    TextView taxFeePrice;
    @BindView(R.id.voucher_item)
    RelativeLayout voucherItem;
    @BindView(R.id.voucher_price)
    TextView voucherPrice;
    @BindView(R.id.host_service_fee_item)
    RelativeLayout hostServiceFeeItem;
    @BindView(R.id.host_service_fee_price)
    TextView hostServiceFeePrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.extra_cost_container)
    LinearLayout extraCostContainer;

    /**
     * The order being shown, set once in onCreate and read by every other method. getItem treats a
     * null here as having no items.
     */
    OrderBean data;

    /**
     * Section for fees paid on site. Its detail container gets one row per fee plus a total row.
     */
    @BindView(R.id.pal_container)
    LinearLayout palContainer;
    @BindView(R.id.pal_detail_container)
    LinearLayout palDetailContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_price_detail);
        setCenterTitle(getString(R.string.price_detail));
        // The bean and role extra keys must match the ones the caller put in the intent. A missing
        // bean leaves data null.
        data = (OrderBean) getIntent().getSerializableExtra("order_detail_bean");
        // Any role other than exactly "host", or no role extra at all, gets the guest view.
        boolean isHostRole = false;
        if (getIntent().hasExtra("order_role_key")){
            String role = getIntent().getStringExtra("order_role_key");
            isHostRole = role.equals("host");
        }
        refreshUI(isHostRole);
    }

    /**
     * When the item exists, shows the row and writes price × count; otherwise hides the row. A
     * guest sees payment price in the payment currency, and a host sees unit price in the base
     * currency. Example: payment price "12.5" with count 2 for a guest gives 25.00 after the
     * payment currency's symbol. Float.parseFloat throws NumberFormatException on a price that is
     * not numeric.
     */
    private void setOrderItem(RelativeLayout item, TextView textView, OrderItemBean orderItemBean, OrderBean order, boolean isForTenant) {
        if (orderItemBean != null) {
            item.setVisibility(View.VISIBLE);
            float price  = 0;
            if (isForTenant) {
                price = Float.parseFloat(orderItemBean.getPaymentPrice()) * orderItemBean.getCount();
                // Formatted with the device's default locale, so the decimal separator may be a
                // comma.
                textView.setText(String.format(Locale.getDefault(), "%s%.2f", Utils.getCurrencyFormat(order.getPaymentCurrency()), price));
            } else {
                price = Float.parseFloat(orderItemBean.getUnitPrice()) * orderItemBean.getCount();
                textView.setText(String.format(Locale.getDefault(), "%s%.2f", Utils.getCurrencyFormat(order.getBaseCurrency()), price));
            }

        } else {
            item.setVisibility(View.GONE);
        }
    }

    /**
     * Runs in a single pass. Calling it again would add the extra-fee and pay-at-location rows a
     * second time, because those containers are never cleared.
     */
    private void refreshUI(boolean isHostRole) {
        tvNightsCity.setText(String.format(getString(R.string.format_nights_city), data.getDays(), data.getPayload().getLocation().getCity()));
        OrderItemBean roomItem = getItem("ROOM_FEE");
        // Host: unit price and base currency; guest: payment price and payment currency. For
        // example, unit "80" with count 3 gives 240.00.
        if (isHostRole){
            roomFeeDescription.setText(String.format(getString(R.string.room_fee_format),Utils.getCurrencyFormat(data.getBaseCurrency()), roomItem.getUnitPrice(), roomItem.getCount()));
            float roomPrice = Float.parseFloat(roomItem.getUnitPrice()) * roomItem.getCount();
            roomFeePrice.setText(String.format(Locale.getDefault(), "%s%.2f", Utils.getCurrencyFormat(data.getBaseCurrency()), roomPrice));

        }else{
            roomFeeDescription.setText(String.format(getString(R.string.room_fee_format),Utils.getCurrencyFormat(data.getPaymentCurrency()), roomItem.getPaymentPrice(), roomItem.getCount()));
            float roomPrice = Float.parseFloat(roomItem.getPaymentPrice()) * roomItem.getCount();
            roomFeePrice.setText(String.format(Locale.getDefault(), "%s%.2f", Utils.getCurrencyFormat(data.getPaymentCurrency()), roomPrice));
        }

        // The last argument is true for guests, which makes setOrderItem use payment price and
        // payment currency.
        setOrderItem(extraGuestFeeItem, extraGuestFeePrice, getItem("EXTRA_GUEST_FEE"), data, !isHostRole);
        // cleaning fee => host 需要以基本币种显示
        setOrderItem(cleanFeeItem, cleanFeePrice, getItem("CLEANING_FEE"), data, !isHostRole);
        // host 无需显示 service fee
        if (!isHostRole){
            setOrderItem(serviceFeeItem, serviceFeePrice, getItem("SERVICE_FEE"), data, true);
        }else{
            serviceFeeItem.setVisibility(View.GONE);
        }
        // host 无需显示 deposit
        if (!isHostRole){
            setOrderItem(depositFeeItem, depositFeePrice, getItem("DEPOSIT_FEE"), data, true);
        }else{
            depositFeeItem.setVisibility(View.GONE);
        }
        // tax fee host 需要以基本币种显示
        setOrderItem(taxFeeItem, taxFeePrice, getItem("TAX_FEE"), data, !isHostRole);
        // host 无需显示优惠卷
        if (!isHostRole){
            setOrderItem(voucherItem, voucherPrice, getItem("VOUCHER"), data, true);
        }else{
            voucherItem.setVisibility(View.GONE);
        }
        // host 显示 host service fee
        if (!isHostRole){
            hostServiceFeeItem.setVisibility(View.GONE);
        }else{
            // false makes setOrderItem use unit price and base currency, the host's branch.
            setOrderItem(hostServiceFeeItem, hostServiceFeePrice, getItem("HOST_SERVICE_FEE"), data, false);
        }

        // host 以 payout 币种显示总额 +  base currency
        if (!isHostRole){
            // Guest total: the currency name, symbol and amount all come from the payment
            // currency.
            tvTotalPrice.setText(String.format(Locale.getDefault(), "%s %s%.2f", CurrencyFormatUtil.getCurrencyString(getActivity(), data.getPaymentCurrency()), Utils.getCurrencyFormat(data.getPaymentCurrency()), data.getPaymentPrice()));
        } else {
            // The host total mixes sources: the name comes from the base currency, while the
            // symbol and amount come from the payout currency.
            tvTotalPrice.setText(String.format(Locale.getDefault(), "%s %s%.2f", CurrencyFormatUtil.getCurrencyString(getActivity(), data.getBaseCurrency()), Utils.getCurrencyFormat(data.getPayoutCurrency()), data.getPayoutPrice()));
        }


        if (data != null && data.getOrderItems() != null){
            List<OrderItemBean> orderItemBeans = new ArrayList<>();
            for (Map.Entry<String, OrderItemBean> entry : data.getOrderItems().entrySet()) {
                OrderItemBean orderItemBean = entry.getValue();
                String key = entry.getKey();
                // Matches any key that contains EXTRA_FEE, so each extra fee gets its own row.
                // This matches on the map key, unlike getItem, which compares item types.
                if (key.contains("EXTRA_FEE")) {
                    orderItemBeans.add(orderItemBean);
                }
            }

            if (orderItemBeans.size() > 0) {
                extraCostContainer.setVisibility(View.VISIBLE);
                for (OrderItemBean orderItemBean : orderItemBeans) {
                    addExtraCodeItem(orderItemBean, extraCostContainer);
                }
            } else {
                extraCostContainer.setVisibility(View.GONE);
            }

            // Ends up as the first non-null currency among the pay-at-location items, used only
            // for the total row.
            String currency = null;
            List<OrderItemBean> payAtLocations = data.getPayload().getPayAtLocation();
            if (payAtLocations != null && payAtLocations.size() > 0){
                palContainer.setVisibility(View.VISIBLE);
                float palFee = 0;
                for (OrderItemBean orderItemBean : payAtLocations){
                    // Sums unit price × count over all items, whatever their own currencies. For
                    // example, 10 × 2 plus 5 × 1 gives 25.00 on the total row.
                    palFee += Float.parseFloat(orderItemBean.getUnitPrice()) * orderItemBean.getCount();
                    addExtraCodeItem(orderItemBean, palDetailContainer);
                    if (currency == null){
                        currency = orderItemBean.getCurrency();
                    }

                }
                // add total price
                LinearLayout palItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.viewf_book_fee_item, palDetailContainer, false);
                TextView feeDescription = palItem.findViewById(R.id.tv_item);
                feeDescription.setText(R.string.total);
                TextView feePrice = palItem.findViewById(R.id.tv_price);
                // Prints the currency value exactly as the item returns it, not through
                // getCurrencyFormat as the other rows do.
                feePrice.setText(String.format("%s%.2f", currency, palFee));
                palDetailContainer.addView(palItem);

            } else {
                palContainer.setVisibility(View.GONE);
            }
        }


    }

    /**
     * The label prefers the code, then the unit code. If both are null the layout's own text
     * stays. The price uses the item's own currency symbol, or the order's base-currency symbol
     * when the item has none, with unit price × count, whatever the role.
     */
    private void addExtraCodeItem(OrderItemBean orderItemBean, LinearLayout container){
        // Inflated with attachToRoot false so the row takes its layout params from the container,
        // then added to it explicitly below.
        LinearLayout extraCodeItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.view_extra_cost_item, container, false);
        TextView feeDescription = extraCodeItem.findViewById(R.id.tv_item);
        // use fee code to  description
        if (orderItemBean.getCode() != null){
            feeDescription.setText(orderItemBean.getCode());
        }else if (orderItemBean.getUnitCode() != null){
            feeDescription.setText(orderItemBean.getUnitCode());
        }
        TextView textView = extraCodeItem.findViewById(R.id.tv_price);
        String itemCurrency = orderItemBean.getCurrency() != null ? orderItemBean.getCurrency() : data.getBaseCurrency();
        textView.setText(String.format("%s%.2f", Utils.getCurrencyFormat(itemCurrency),  Float.parseFloat(orderItemBean.getUnitPrice()) * orderItemBean.getCount()));
        container.addView(extraCodeItem);
    }

    /**
     * Scans the order items and returns the first whose item type equals itemName, in the map's
     * iteration order. Returns null if nothing matches or there are no items, and callers then
     * hide the row.
     */
    private OrderItemBean getItem(String itemName) {
        if (data != null && data.getOrderItems() != null) {
            for (Map.Entry<String, OrderItemBean> entry : data.getOrderItems().entrySet()) {
                OrderItemBean orderItemBean = entry.getValue();
                // Every item needs a non-null item type, because equals is called on it.
                if (orderItemBean.getItemType().equals(itemName)) {
                    return orderItemBean;
                }
            }


        }
        return null;
    }


}
