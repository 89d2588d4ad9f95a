/*
 * Holds a voucher's value, status and times along with the rule that limits its use, and turns
 * these into display text from Android string resources. VoucherRule.description describes the
 * rule's limits, invalidStatusText explains why the voucher can't be used, and expiredDate trims
 * the expiry date. The text methods read resources through a Context and fall back when it is
 * null.
 */
package com.cyvavia.models.beans.web.booking;

import android.content.Context;

import com.cyvavia.R;

import java.io.Serializable;

import lombok.Data;

@Data
public class VoucherBean implements Serializable {
    private String id;
    private VoucherRule voucherRule;
    private String currency;
    private String value;
    private String status;
    private TimeBean createdAt;
    private TimeBean expireAt;
    private Boolean validOnCurrentOrder;

    @Data
    public static class TimeBean implements Serializable {
        private int timestamp;
        private String timezone;
        private String timezoneType;
        private String date;
    }

    @Data
    public static class VoucherRule implements Serializable {
        private String currency;
        private String value;

        private int maxTotalPercent;

        private int minTotalAmount;

        private int maxTotalAmount;

        private int daysToExpire;

        /**
         * Joins up to three clauses; the first uses the capitalised resource, and later ones
         * follow the comma resource in lowercase form. For example, percent 20, minimum 50 and
         * maximum 0 give the percent clause with "%", a comma, the minimum clause, then the
         * period.
         */
        public String description(Context context) {
            if (context == null) return "";
            String descriptionFinal = "";
            if (maxTotalPercent > 0) {
                descriptionFinal = String.format(context.getString(R.string.voucher_value_needs_to_be_lower_than), maxTotalPercent) + "%";
            }

            if (currency.length() > 0) {
                if (minTotalAmount > 0) {
                    if (descriptionFinal.length() > 0) {
                        descriptionFinal += context.getString(R.string.comma) + " " + String.format(context.getString(R.string.order_total_needs_to_be_more_than), currency, minTotalAmount);
                    } else {
                        descriptionFinal += String.format(context.getString(R.string.order_total_needs_to_be_more_than_cap), currency, minTotalAmount);
                    }
                }

                // The maximum clause is skipped unless it is above the minimum, so equal or
                // inverted limits show only the minimum.
                if (maxTotalAmount > 0 && maxTotalAmount > minTotalAmount) {
                    if (descriptionFinal.length() > 0) {
                        descriptionFinal += context.getString(R.string.comma) + " " + String.format(context.getString(R.string.order_total_needs_to_be_less_than), currency, maxTotalAmount);
                    } else {
                        descriptionFinal += String.format(context.getString(R.string.order_total_needs_to_be_less_than_cap), currency, maxTotalAmount);
                    }
                }
            }

            // The period is added only when some clause was written, so a rule with no positive
            // limits yields an empty string.
            if (descriptionFinal.length() > 0) {
                descriptionFinal += context.getString(R.string.period);
            }

            return descriptionFinal;
        }

    }

    public String invalidStatusText(Context context) {
        if (context == null) return status;
        switch (status) {
            case "ASSIGNED":
                // An assigned voucher whose daysToExpire is zero or less shows the expired text,
                // otherwise the raw status.
                return voucherRule.daysToExpire > 0 ? status : context.getResources().getString(R.string.voucher_expired);
            case "USED":
                return context.getResources().getString(R.string.voucher_used);
            case "REVOKED":
                return context.getResources().getString(R.string.voucher_revoked);
            default:
                return "";
        }
    }

    /**
     * Keeps the first ten characters of the expiry date string, or returns empty when it is
     * missing or shorter.
     */
    public String expiredDate() {
        if (expireAt == null) return "";
        return expireAt.date != null && expireAt.date.length() >= 10 ? expireAt.date.substring(0, 10) : "";
    }
}
