/*
 * Checks PaymentChannelActivity, where a guest pays a booked order by Alipay or WeChat through
 * BeeCloud, by PayPal, or by a card through Stripe, all against the in-process RentalServer. Each
 * test calls booked() to reset the server, log in and book a listing, then open() to start the
 * activity for that order. pay() selects a channel row and taps Pay. The outcome is read from
 * toasts, the next started activity, or the order JSON on the server. Two switches decide the
 * results: BCPay.paidInTests for BeeCloud, which unpaid() resets after every test, and
 * server.paymentsConfirmed for PayPal and Stripe.
 */
package com.cyvavia.modules.payment.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.payment.CreditCardManager;
import com.cyvavia.managers.payment.PayPalDelegateActivity;
import com.cyvavia.models.beans.local.CreditCard;
import com.cyvavia.modules.order.book_success.BookingSuccessActivity;
import com.cyvavia.network_endpoints.ICallService;
import com.google.gson.JsonObject;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.stripe.android.view.CardInputWidget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Locale;
import java.util.function.Consumer;

import backend.RentalServer;
import cn.beecloud.BCPay;

@RunWith(RobolectricTestRunner.class)
public class PaymentChannelActivityTest {

    /**
     * booked() sets server and open() sets activity and rows, so booked() must run before open()
     * or order().
     */
    private RentalServer server;
    private PaymentChannelActivity activity;
    private RecyclerView rows;

    @After
    public void unpaid() {
        // paidInTests is static, so without this reset a paid result would carry over into later
        // tests.
        BCPay.paidInTests = false;
    }

    /** Alice books three nights from +60 at a listing, as the booking screen does; gives the order id. */
    private String booked(String listingId) {
        server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        // Day offsets 60 to 63 give a three-night stay.
        return TestSupport.book(listingId, 60, 63);
    }

    private JsonObject order(String id) {
        return TestSupport.order(server, id);
    }

    private void open(String orderId) {
        activity = Robolectric.buildActivity(PaymentChannelActivity.class, new Intent().putExtra("id", orderId)).setup().get();
        rows = activity.findViewById(R.id.contentRecycler);
        // The price label is empty until the order loads, so non-empty text marks the screen as
        // ready.
        TestSupport.idleUntil(() -> price().length() > 0);
    }

    private String price() {
        return ((TextView) activity.findViewById(R.id.tv_price)).getText().toString();
    }

    private View row(int position) {
        return TestSupport.row(rows, position);
    }

    /** Picks the channel of a row (1 Alipay, 2 WeChat, 3 PayPal, 4 the first saved card) and taps Pay. */
    private void pay(int channel) {
        row(channel).performClick();
        // Idling applies the row selection first; the toast reset then clears older toasts so
        // toastIs matches only this payment's.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        activity.findViewById(R.id.btn_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void toastIs(String text) {
        // Polls because payment results arrive asynchronously.
        TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsTheTotalInTheCurrencyPicked() {
        String id = booked("104");
        open(id);
        // The default currency is USD with a trailing space; Locale.US keeps a decimal point
        // whatever the JVM locale is. Pay stays disabled until a channel is picked.
        assertEquals(String.format(Locale.US, "USD $%.2f ", order(id).get("payment_price").getAsFloat()), price());
        assertFalse(activity.findViewById(R.id.btn_pay).isEnabled());

        // Row 0 holds the currency drop-down, which opens a sheet tagged "tagCurrency"; child 1 of
        // that sheet is CNY.
        row(0).findViewById(R.id.currencyDropDown).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup sheet = activity.getSupportFragmentManager().findFragmentByTag("tagCurrency").getView().findViewById(R.id.items_container);
        sheet.getChildAt(1).performClick();
        TestSupport.idleUntil(() -> price().startsWith("CNY"));
        // Changing currency updates payment_currency and payment_price on the server, and the
        // label is then redrawn from the new price.
        assertEquals("CNY", order(id).get("payment_currency").getAsString());
        assertEquals(String.format(Locale.US, "CNY \uffe5%.2f ", order(id).get("payment_price").getAsFloat()), price());
    }

    @Test
    public void alipayAndWeChatGoThroughBeeCloudWhichAnswersUnpaidHere() {
        String id = booked("104");
        open(id);
        // With paidInTests false, BeeCloud reports unpaid: a toast, no next screen, yet the chosen
        // method is still stored on the order.
        pay(1);
        toastIs("The payment service is not available here.");
        assertEquals("alipay", order(id).get("payment_method").getAsString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With paidInTests true, the next attempt opens BookingSuccessActivity for this order and
        // stores the new method.
        BCPay.paidInTests = true;
        pay(2);
        BookingSuccessActivity done = TestSupport.openNext(activity, BookingSuccessActivity.class);
        assertEquals(id, done.getIntent().getStringExtra("id"));
        assertEquals("wechat", order(id).get("payment_method").getAsString());
    }

    /** PayPal's screen answers as after a payment the buyer approved. */
    private void approveOnPayPal() {
        // pay(3) starts PayPalDelegateActivity, which starts the SDK's PaymentActivity carrying
        // the payment to approve.
        PayPalDelegateActivity delegate = TestSupport.openNext(activity, PayPalDelegateActivity.class);
        Intent sdk = shadowOf(delegate).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), sdk.getComponent().getClassName());
        PayPalPayment payment = sdk.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
        Parcel proof = Parcel.obtain();
        // The strings are written in the order that ProofOfPayment.CREATOR reads them back.
        for (String s : new String[]{"approved", "PAY-4XK12345", "2024-01-01T10:00:00Z", "sale", "TX-1"}) proof.writeString(s);
        // Rewinds the parcel so that CREATOR reads from the first value.
        proof.setDataPosition(0);
        Parcel confirmation = Parcel.obtain();
        // The confirmation parcel holds an environment string, the same payment, and the proof, in
        // the order its CREATOR expects.
        confirmation.writeString("live");
        confirmation.writeParcelable(payment, 0);
        confirmation.writeParcelable((ProofOfPayment) ProofOfPayment.CREATOR.createFromParcel(proof), 0);
        confirmation.setDataPosition(0);
        shadowOf(delegate).receiveResult(sdk, Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
                (PaymentConfirmation) PaymentConfirmation.CREATOR.createFromParcel(confirmation)));
        // The delegate hands the SDK's result on and finishes.
        assertTrue(delegate.isFinishing());
    }

    /** Shown again after PayPal's screen, the delegate does not open that screen a second time. */
    @Test
    public void opensPayPalsScreenOnce() {
        open(booked("104"));
        pay(3);
        // The delegate is started asynchronously; peek leaves its intent queued so the next line
        // can still take it.
        TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<PayPalDelegateActivity> delegate = Robolectric.buildActivity(PayPalDelegateActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        assertEquals(PaymentActivity.class.getName(), shadowOf(delegate.get()).getNextStartedActivity().getComponent().getClassName());
        // Taking the delegate through pause, stop and restart runs its onRestart and onStart
        // again, and no second start may be queued.
        delegate.pause().stop().restart();
        assertNull(shadowOf(delegate.get()).getNextStartedActivity());
    }

    @Test
    public void paysByPayPalOnceTheServerHasThePaymentConfirmed() {
        String id = booked("104");
        open(id);
        pay(3);
        approveOnPayPal();
        // An approved payment on the SDK side alone is not enough: until the server confirms, the
        // order stays unpaid and a failure toast shows.
        toastIs(activity.getString(R.string.paypal_failed));
        assertEquals("payment_unpaid", order(id).get("payment_status").getAsString());

        // After the server is set to confirm, the same PayPal steps reach BookingSuccessActivity
        // and mark the order paid.
        server.paymentsConfirmed = true;
        pay(3);
        approveOnPayPal();
        TestSupport.openNext(activity, BookingSuccessActivity.class);
        assertEquals("order_confirmed", order(id).get("order_status").getAsString());
        assertEquals("payment_paid", order(id).get("payment_status").getAsString());
    }

    @Test
    public void paysWithASavedCardByStripe() {
        String id = booked("104");
        CreditCard card = new CreditCard();
        card.setBrand("Visa");
        card.setCardNumberLastFour("4242");
        card.setCardToken("tok_4242");
        card.setStripeCardId("card_4242");
        // The card is added before open() so that the screen lists it as row 4.
        CreditCardManager.add(card);
        open(id);
        assertEquals(activity.getString(R.string.format_credit_card_number_place_holder).replace("%s", "4242"),
                ((TextView) row(4).findViewById(R.id.creditCardLast4)).getText().toString());

        pay(4);
        // Stripe's charge counts only once the server confirms it, so the first attempt leaves the
        // order unpaid.
        toastIs("Stripe has not confirmed this payment: the order is still unpaid.");
        server.paymentsConfirmed = true;
        pay(4);
        TestSupport.openNext(activity, BookingSuccessActivity.class);
        assertEquals("payment_paid", order(id).get("payment_status").getAsString());
    }

    @Test
    public void aCardAddedWhilePayingIsSavedWithItsTokenAndSelected() {
        open(booked("104"));
        // With no saved card, tapping row 4 makes row 5 show the add-card form; the
        // CardInputWidget is the last child of its inputView.
        row(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup inputs = row(5).findViewById(R.id.inputView);
        CardInputWidget widget = (CardInputWidget) inputs.getChildAt(inputs.getChildCount() - 1);
        widget.setCardNumber("4242424242424242");
        widget.setExpiryDate(12, LocalDate.now().getYear() + 2);
        widget.setCvcCode("123");
        ShadowToast.reset();
        row(5).findViewById(R.id.addCreditCardBtn).performClick();
        // Polls until the new card has been tokenized, saved and selected.
        TestSupport.idleUntil(CreditCardManager::hasSelectedCreditCard);
        CreditCard saved = CreditCardManager.getSelectedCreditCard();
        assertEquals("4242", saved.getCardNumberLastFour());
        assertTrue(saved.getCardToken().startsWith("tok_") && saved.getStripeCardId().startsWith("card_"));
        // The card must be saved exactly once.
        assertEquals(1, CreditCardManager.load().size());
    }

    @Test
    public void aRequestToBookAsksToAgreeToTheRefundPolicyBeforePaying() {
        // Listing 103 is a request to book, so Pay first asks the guest to agree to the refund
        // policy.
        open(booked("103"));
        pay(1);
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.booking_with_approve_text), shadowOf(alert).getMessage().toString());
        // Declining the dialog stops the payment before any channel is called, so no toast
        // appears.
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Clearing the latest dialog makes the next wait match only a newly shown one.
        ShadowAlertDialog.reset();
        pay(1);
        TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After agreeing, the request reaches BeeCloud, which reports unpaid while paidInTests is
        // false.
        toastIs("The payment service is not available here.");
    }

    /** Listing 104 as the server keeps it; changed while no request runs. */
    private JsonObject listing() {
        // Returns the store's live JsonObject, so edits to it change what the server answers next.
        return server.store.listings.get("104");
    }

    @Test
    public void anOrderThatChangedMeanwhileShowsItsAlertAndCloses() {
        // 40007: cancelled on another screen; 40008: the host took the place off the market;
        // 40015: another guest paid for these nights first
        Object[][] cases = {
                {(Consumer<String>) id -> NetworkManager.INSTANCE.createService(ICallService.class).voidOrder(id).toBlocking().first(), R.string.order_invalid},
                {(Consumer<String>) id -> listing().addProperty("status", "NOT_LISTED"), R.string.order_invalid},
                {(Consumer<String>) id -> listing().getAsJsonArray("_booked").add(server.store.today.plusDays(61).toString()),
                        R.string.order_already_booked},
        };
        // Each case books afresh, since booked() resets the server, then changes the order or
        // listing after the screen has loaded. Day 61 falls inside the 60 to 63 stay.
        for (Object[] c : cases) {
            String id = booked("104");
            open(id);
            ((Consumer<String>) c[0]).accept(id);
            // PayPal is used because the server checks the order when paying starts and answers
            // with the error that picks the alert text.
            pay(3);
            TestSupport.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().equals(activity.getString((int) c[1])));
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The alert's positive button closes the activity, and no other screen may have been
            // started.
            TestSupport.idleUntil(activity::isFinishing);
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Clearing the latest dialog keeps the next case's wait from matching this case's
            // alert.
            ShadowAlertDialog.reset();
        }
    }
}
