package com.cyvavia.modules.payment.view_interfaces;

import com.cyvavia.framework.base.IView;
import com.stripe.android.model.Card;

/**
 * View of the screen that saves a credit card.
 */
public interface ISaveCreditCardView extends IView {
    /**
     * The card entered, or null while the input is incomplete or invalid.
     */
    Card getCardInfo();

    void moveBack();
}
