/*
 * Serializable holder for one extra cost, with Lombok-generated accessors.
 */
package com.cyvavia.models.beans.web.property;

import lombok.Data;

import java.io.Serializable;

@Data
public class ExtraCostBean implements Serializable {
    private String number;
    private String costCode;
    private String costType;
    /**
     * The amount is kept as an unparsed String, and its currency and amount type sit in separate
     * fields.
     */
    private String costAmount;
    private String costCurrency;
    private String costAmountType;
    private String costName;
    private String currencyConvertedFee;
}
