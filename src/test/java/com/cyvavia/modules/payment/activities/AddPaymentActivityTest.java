/*
 * Adds a card through AddPaymentActivity and SaveCreditCardActivity and checks what
 * CreditCardManager stores. The stored card must carry the brand, the last four digits, and the
 * token and card ids the card processor returns.
 */
package com.cyvavia.modules.payment.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.payment.CreditCardManager;
import com.cyvavia.models.beans.local.CreditCard;
import com.stripe.android.view.CardInputWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class AddPaymentActivityTest {

    @Test
    public void aCardIsSavedWithTheTokenOfTheCardProcessor() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        AddPaymentActivity methods = Robolectric.setupActivity(AddPaymentActivity.class);
        methods.findViewById(R.id.creditCard).performClick();
        SaveCreditCardActivity save = TestSupport.openNext(methods, SaveCreditCardActivity.class);

        CardInputWidget card = save.findViewById(R.id.cardInput);
        // The expiry is set two years after the current year, so the widget accepts it whatever
        // year the test runs.
        card.setCardNumber("5555555555554444");
        card.setExpiryDate(12, LocalDate.now().getYear() + 2);
        card.setCvcCode("123");
        // The save button lives in the action view of an options-menu item, so it is reached
        // through the shadow's options menu.
        shadowOf(save).getOptionsMenu().findItem(R.id.saveCreditAction).getActionView().findViewById(R.id.saveBtn).performClick();

        TestSupport.idleUntil(save::isFinishing);
        // get(0) expects this to be the only saved card, since the server and login were freshly
        // set up.
        CreditCard saved = CreditCardManager.load().get(0);
        assertEquals("MasterCard", saved.getBrand());
        assertEquals("4444", saved.getCardNumberLastFour());
        // Only the "tok_" and "card_" prefixes are checked, because the processor generates the
        // ids.
        assertTrue(saved.getCardToken().startsWith("tok_") && saved.getStripeCardId().startsWith("card_"));
    }
}
