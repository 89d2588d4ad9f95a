/*
 * Holds an order's payout amount and currency, a payload snapshot of the booked property, and its
 * priced line items keyed by name, on top of whatever BaseOrderBean carries. Setters and getters
 * only store and return references. The hand-written equals, hashCode and toString cover these
 * four fields alone. OrderItemsBean names fixed fee categories through Gson serialized names,
 * while OrderPayloadBean gets its accessors from Lombok.
 */
package com.cyvavia.models.beans.web.booking;

import com.cyvavia.models.beans.web.property.CancellationPolicyBean;
import com.cyvavia.models.beans.web.property.HouseRuleBean;
import com.cyvavia.models.beans.web.property.LocationBean;
import com.cyvavia.models.beans.web.property.PropertyTypeBean;
import com.google.gson.annotations.SerializedName;
import lombok.Data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class OrderBean extends BaseOrderBean implements Serializable {

    /**
     * Fixes the serialized form's version, so Java serialization keeps accepting streams written
     * with this value after the class is recompiled.
     */
    private static final long serialVersionUID = 126017869844449397L;

    private float payoutPrice;
    private String payoutCurrency;
    private OrderPayloadBean payload;
    /**
     * Line items keyed by string; the map is stored and returned as the same reference, so changes
     * a caller makes to it show in this bean.
     */
    private HashMap<String, OrderItemBean> orderItems;

    public void setOrderItems(HashMap<String, OrderItemBean> orderItems) {
        this.orderItems = orderItems;
    }

    public void setPayload(OrderPayloadBean payload) {
        this.payload = payload;
    }

    public void setPayoutCurrency(String payoutCurrency) {
        this.payoutCurrency = payoutCurrency;
    }

    public void setPayoutPrice(float payoutPrice) {
        this.payoutPrice = payoutPrice;
    }

    @Override
    public String toString() {
        // Prints only this class's four fields and nothing from BaseOrderBean; the payload and map
        // render through their own toString.
        return "OrderBean(payoutPrice=" + this.getPayoutPrice() + ", payoutCurrency=" + this.getPayoutCurrency()
            + ", payload=" + this.getPayload() + ", orderItems=" + this.getOrderItems() + ")";
    }

    /**
     * Keeps equals symmetric: a subclass that overrides this to reject plain OrderBean instances
     * makes the comparison false in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof OrderBean;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderBean)) return false;
        final OrderBean other = (OrderBean) o;
        // Asks the other object rather than this one, so a subclass with narrower canEqual rules
        // decides the outcome.
        if (!other.canEqual((Object) this)) return false;
        // Float.compare rather than == counts two NaN prices as equal and tells 0.0 from -0.0,
        // which matches floatToIntBits in hashCode.
        if (Float.compare(this.getPayoutPrice(), other.getPayoutPrice()) != 0) return false;
        // Two null currencies count as equal; a null against a non-null value does not, and the
        // same holds for payload and orderItems.
        final Object this$payoutCurrency = this.getPayoutCurrency();
        final Object other$payoutCurrency = other.getPayoutCurrency();
        if (this$payoutCurrency == null ? other$payoutCurrency != null : !this$payoutCurrency.equals(other$payoutCurrency))
            return false;
        final Object this$payload = this.getPayload();
        final Object other$payload = other.getPayload();
        if (this$payload == null ? other$payload != null : !this$payload.equals(other$payload)) return false;
        final Object this$orderItems = this.getOrderItems();
        final Object other$orderItems = other.getOrderItems();
        if (this$orderItems == null ? other$orderItems != null : !this$orderItems.equals(other$orderItems))
            return false;
        return true;
    }

    public int hashCode() {
        // Mixes the same four fields that equals compares, so equal beans hash alike; a null field
        // adds 43. With price 0 and every other field null the result runs 59, 3524, 207959, then
        // 12269624.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + Float.floatToIntBits(this.getPayoutPrice());
        final Object $payoutCurrency = this.getPayoutCurrency();
        result = result * PRIME + ($payoutCurrency == null ? 43 : $payoutCurrency.hashCode());
        final Object $payload = this.getPayload();
        result = result * PRIME + ($payload == null ? 43 : $payload.hashCode());
        final Object $orderItems = this.getOrderItems();
        result = result * PRIME + ($orderItems == null ? 43 : $orderItems.hashCode());
        return result;
    }

    public float getPayoutPrice() {
        return this.payoutPrice;
    }

    public String getPayoutCurrency() {
        return this.payoutCurrency;
    }

    public OrderPayloadBean getPayload() {
        return this.payload;
    }

    public HashMap<String, OrderItemBean> getOrderItems() {
        return this.orderItems;
    }

    @Data
    public static class OrderPayloadBean implements Serializable {

        private String title;

        private String roomType;

        private String checkInTime;

        private String checkOutTime;

        private String extraHouseRule;

        private int maxBookingDays;

        private int minBookingDays;

        private String defaultPhotoUrl;

        private CancellationPolicyBean cancellationPolicy;

        private List<HouseRuleBean> houseRule;

        private LocationBean location;

        private PropertyTypeBean propertyType;

        private String depositFee;

        private String description;

        private String houseManual;

        private String uploadSource;

        private String orderDescription;

        private int bookingWindowDays;

        private String wifiName;

        private String wifiPassword;

        private List<OrderItemBean> payAtLocation;
  }

    /**
     * Gson maps upper-case JSON keys such as ROOM_FEE onto these fields; the voucher entry uses
     * its own type, unlike the other fee entries.
     */
    @Data
    public static class OrderItemsBean implements Serializable {

        @SerializedName("EXTRA_GUEST_FEE")
        private OrderItemBean extraGuestFee;

        @SerializedName("ROOM_FEE")
        private OrderItemBean roomFee;

        @SerializedName("SERVICE_FEE")
        private OrderItemBean serviceFee;

        @SerializedName("CLEANING_FEE")
        private OrderItemBean cleaningFee;

        @SerializedName("DEPOSIT_FEE")
        private OrderItemBean depositFee;

        @SerializedName("TAX_FEE")
        private OrderItemBean taxFee;

        @SerializedName("VOUCHER")
        private OrderItemVoucherBean voucher;

        @SerializedName("HOST_SERVICE_FEE")
        private OrderItemBean hostServiceFee;
    }
}
