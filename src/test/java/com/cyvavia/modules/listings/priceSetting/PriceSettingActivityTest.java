/*
 * Robolectric tests of the price settings screen for listing request 301, opened from the
 * manage-listing hub through open. Sub-screens for extra guests, extra services and the deposit
 * are opened with TestSupport.openNext, and returnResult hands their result back to the screen.
 * The screen's summary texts are then checked. Saving finishes the activity, so tests wait for
 * isFinishing before reading stored fields through ManageListingActivityTest.field. The stay test
 * drives MinMaxPickerDialog's two pickers and checks that a reversed range is refused at save.
 */
package com.cyvavia.modules.listings.priceSetting;

import static com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.modules.listings.listings_main_page.ManageListingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class PriceSettingActivityTest {

    /** The nightly price and fees, the extra-guest fee, an extra service and a long-stay discount are saved. */
    @Test
    public void savesThePricesExtrasAndDiscounts() {
        RentalServer server = TestSupport.server();
        PriceSettingActivity prices = open();
        prices.etPricePerDay.setText("120");
        prices.etCleaningFee.setText("30");

        prices.extraGuestLayout.performClick();
        ExtraGuestActivity guests = TestSupport.openNext(prices, ExtraGuestActivity.class);
        guests.etExtraFee.setText("20");
        // One tap on the plus button gives the "after 3" count that the summary below shows and
        // that is saved as standard_guest_num.
        guests.btnEachGuestAfter.findViewById(R.id.btn_plus).performClick();
        guests.findViewById(R.id.btn_save).performClick();
        TestSupport.returnResult(guests, prices);
        // The summary joins the fee and the guest count as "<fee> for each guest after <n>".
        assertEquals("20 for each guest after 3", prices.tvExtraGuest.getText().toString());

        prices.findViewById(R.id.tv_extra_service).performClick();
        ListingExtraServiceActivity service = TestSupport.openNext(prices, ListingExtraServiceActivity.class);
        service.etServiceName.setText("Breakfast");
        service.etServiceDesc.setText("Coffee, toast and fruit");
        // The extra-service screen saves through its toolbar's right button, not through a save
        // button.
        TestSupport.tapMenu(service, R.id.rightBtn);
        TestSupport.returnResult(service, prices);

        prices.findViewById(R.id.tv_add_discount).performClick();
        ((EditText) prices.discountContainer.findViewById(R.id.et_term_days)).setText("7");
        ((EditText) prices.discountContainer.findViewById(R.id.et_price_modifier)).setText("10");
        // Pending main-looper work runs before save, so the edits made just above are handled
        // first.
        shadowOf(Looper.getMainLooper()).idle();
        prices.findViewById(R.id.btn_save).performClick();
        TestSupport.idleUntil(prices::isFinishing);
        // Four stored fields are joined into one string so that a single assert checks 120, 30, 20
        // and the guest count of 3 together.
        assertEquals("120 30 20 3", field(server, "301", "base_price") + " " + field(server, "301", "cleaning_fee") + " "
                + field(server, "301", "extra_guest_fee") + " " + field(server, "301", "standard_guest_num"));
        // The discount is stored as a JSON array text, with price_modifier as a string and
        // term_days as a number.
        assertEquals("[{\"price_modifier\":\"10\",\"term_days\":7}]", field(server, "301", "term_price_modifiers"));
        assertTrue(field(server, "301", "extra_service").contains("\"name\":\"Breakfast\""));
    }

    /** A lone decimal point left in the tax field is saved as no tax. */
    @Test
    public void savesALoneDecimalPointAsNoTax() {
        RentalServer server = TestSupport.server();
        PriceSettingActivity prices = open();
        prices.etTaxSetting.setText(".");
        prices.findViewById(R.id.btn_save).performClick();
        TestSupport.idleUntil(prices::isFinishing);
        // A tax field holding only "." is stored as the rate 0.0 rather than failing the save.
        assertEquals("0.0", field(server, "301", "tax_rate"));
    }

    /** A deposit is a fixed amount ("$") or a percentage ("%"); switching the kind keeps the amount. */
    @Test
    public void setsTheDepositAsAPercentageOrAFixedAmount() {
        RentalServer server = TestSupport.server();
        PriceSettingActivity prices = open();
        prices.selectDepositSetting.performClick();
        SecurityDepositSettingActivity deposit = TestSupport.openNext(prices, SecurityDepositSettingActivity.class);
        deposit.tvDepositType.performClick();
        // The deposit kind is picked by its label in the list that tvDepositType opens.
        TestSupport.pick(deposit, "Percentage of the total");
        deposit.etDepositFee.setText("15");
        deposit.findViewById(R.id.btn_save).performClick();
        TestSupport.returnResult(deposit, prices);
        assertEquals("15%", prices.tvDepositFee.getText().toString());

        prices.selectDepositSetting.performClick();
        SecurityDepositSettingActivity again = TestSupport.openNext(prices, SecurityDepositSettingActivity.class);
        // Reopening shows the saved amount in its percent form, "15%".
        assertEquals("15%", again.etDepositFee.getText().toString());
        again.tvDepositType.performClick();
        TestSupport.pick(again, "Fixed amount");
        // Switching the kind keeps the number 15 and only changes its mark, to a leading "$".
        assertEquals("$15", again.etDepositFee.getText().toString());
        again.findViewById(R.id.btn_save).performClick();
        TestSupport.returnResult(again, prices);
        assertEquals("$15", prices.tvDepositFee.getText().toString());
        prices.findViewById(R.id.btn_save).performClick();
        TestSupport.idleUntil(prices::isFinishing);
        assertEquals("FIXED", field(server, "301", "deposit_type"));
        // The stored deposit has its kind in deposit_type and a bare number in deposit_fee, with
        // neither "$" nor "%".
        assertEquals("15", field(server, "301", "deposit_fee"));
    }

    /** Stays run from 1 to 90 nights, the longest also "90+"; a shortest stay above the longest is refused. */
    @Test
    public void boundsTheLengthOfStay() {
        RentalServer server = TestSupport.server();
        PriceSettingActivity prices = open();
        assertEquals("1 to 30 nights", prices.tvStay.getText().toString());
        MinMaxPickerDialog stay = openStay(prices);
        assertEquals(90, stay.picker1.getMaxValue());
        assertEquals(91, stay.picker2.getMaxValue());
        // The second picker has one value more than the first; it is shown as "90+" at displayed
        // index 90, and turning to 91 below selects it.
        assertEquals("90+", stay.picker2.getDisplayedValues()[90]);
        TestSupport.turn(stay.picker1, 3);
        TestSupport.turn(stay.picker2, 91);
        stay.tvOk.performClick();
        // The longest stay at the top value is shown as "90+" in the summary as well.
        assertEquals("3 to 90+ nights", prices.tvStay.getText().toString());

        stay = openStay(prices);
        TestSupport.turn(stay.picker1, 10);
        TestSupport.turn(stay.picker2, 5);
        // The dialog accepts 10 to 5 without complaint; the reversed range is only refused when
        // the screen saves.
        stay.tvOk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        prices.findViewById(R.id.btn_save).performClick();
        TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The shortest stay cannot be longer than the longest stay.", ShadowToast.getTextOfLatestToast());
        // The stored longest stay stays 30, the starting value shown as "1 to 30 nights", because
        // the save was refused.
        assertEquals("30", field(server, "301", "max_booking_days"));
    }

    static MinMaxPickerDialog openStay(PriceSettingActivity prices) {
        // The looper is drained before the tap and again after the dialog fragment appears, so
        // that its views and pickers exist when they are read.
        shadowOf(Looper.getMainLooper()).idle();
        prices.tvStay.performClick();
        TestSupport.idleUntil(() -> prices.getSupportFragmentManager().findFragmentByTag("MinMaxPickerDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (MinMaxPickerDialog) prices.getSupportFragmentManager().findFragmentByTag("MinMaxPickerDialog");
    }

    static PriceSettingActivity open() {
        return ManageListingActivityTest.editor(ManageListingActivityTest.hub(), R.id.item_price, PriceSettingActivity.class);
    }
}
