package com.cyvavia.modules.payment.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.payment.CreditCardManager;
import com.stripe.android.view.CardInputWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class AddPaymentActivityTest {

    @Test
    public void aCardIsSavedOnlyWithStripesTokenWhichCannotBeHadHere() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        AddPaymentActivity methods = Robolectric.setupActivity(AddPaymentActivity.class);
        methods.findViewById(R.id.creditCard).performClick();
        SaveCreditCardActivity save = TestSupport.openNext(methods, SaveCreditCardActivity.class);

        CardInputWidget card = save.findViewById(R.id.cardInput);
        card.setCardNumber("4242424242424242");
        card.setExpiryDate(12, LocalDate.now().getYear() + 2);
        card.setCvcCode("123");
        shadowOf(save).getOptionsMenu().findItem(R.id.saveCreditAction).getActionView().findViewById(R.id.saveBtn).performClick();

        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("IOException during API request to Stripe"));
        assertTrue(CreditCardManager.load().isEmpty());
        assertFalse(save.isFinishing());
    }
}
