/*
 * ORMLite-stored card record with a generated cardId.
 */
package com.cyvavia.models.beans.local;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

@DatabaseTable
@Data

public class CreditCard implements Serializable {
    @DatabaseField(generatedId = true)
    private int cardId;

    /**
     * Unique together with userId, so the same user cannot store two cards whose last four digits
     * match.
     */
    @DatabaseField(uniqueCombo = true)
    private String cardNumberLastFour;

    @DatabaseField
    private String cardToken;

    @DatabaseField
    private String stripeCardId;

    @DatabaseField(uniqueCombo = true)
    private String userId;

    @DatabaseField
    private String brand;
    /**
     * ORMLite needs a no-argument constructor to build objects from rows.
     */
    public CreditCard() {    }

    /**
     * Arguments come in a different order from the fields, and brand is left null.
     */
    public CreditCard(String userId, String stripeCardId, String cardNumberLastFour, String cardToken) {
        this.cardNumberLastFour = cardNumberLastFour;
        this.cardToken = cardToken;
        this.userId = userId;
        this.stripeCardId = stripeCardId;
    }
}
