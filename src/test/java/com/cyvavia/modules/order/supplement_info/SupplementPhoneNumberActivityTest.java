/*
 * Checks SupplementPhoneNumberActivity, where a logged-in user sets a contact phone number. An
 * already confirmed number is accepted without a code, while a changed number needs the code the
 * server sends. server.lastCode looks up the code last sent to a number written with its country
 * prefix. The store's users map shows whether the number was saved. The steps must run in order:
 * unlock editing, type the number, pick the country, send the code, enter it, then finish.
 */
package com.cyvavia.modules.order.supplement_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.support.utils.CountryUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class SupplementPhoneNumberActivityTest {

    @Test
    public void confirmsANewContactPhoneWithTheTextedCode() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        SupplementPhoneNumberActivity activity = Robolectric.setupActivity(SupplementPhoneNumberActivity.class);
        TextView phone = activity.findViewById(R.id.et_phone);
        // The field is prefilled with the account's confirmed number, and the verification row
        // stays hidden until the number changes.
        assertEquals("13800138000", phone.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rlVerifyContainer).getVisibility());

        activity.findViewById(R.id.btn_change).performClick();
        // Idling runs the work that btn_change posted before the field is edited.
        shadowOf(Looper.getMainLooper()).idle();
        phone.setText("13912345678");
        // the code shown is the confirmed one's; the number is read in the country picked
        activity.findViewById(R.id.tv_country_code).performClick();
        // The country picker started by the tap is answered at once with RESULT_OK and the "CN"
        // country, so the number is sent with the +86 prefix.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("countryObj", CountryUtils.regionToCountry("CN")));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_send).performClick();
        // The send request runs in the background; the test polls until the server has recorded a
        // code for the prefixed number.
        TestSupport.idleUntil(() -> server.lastCode("+86 13912345678") != null);
        // a wrong code is refused, and the number stays as it was
        ((TextView) activity.findViewById(R.id.et_phone_verify_code)).setText(server.lastCode("+86 13912345678").equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.btn_finish).performClick();
        TestSupport.idleUntil(() -> "The verification code is wrong or has expired.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The check reads the server store while holding its monitor, the lock that guards the
        // store.
        synchronized (server.store) {
            // The stored user under key "1" must still hold the old number after the wrong code.
            assertEquals("13800138000", server.store.users.get("1").getAsJsonObject("user_info").get("contact_phone_number").getAsString());
        }
        ((TextView) activity.findViewById(R.id.et_phone_verify_code)).setText(server.lastCode("+86 13912345678"));
        activity.findViewById(R.id.btn_finish).performClick();

        // With the right code, the activity finishes with RESULT_OK, and the server stores the new
        // number as verified.
        TestSupport.idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject info = server.store.users.get("1").getAsJsonObject("user_info");
        assertEquals("13912345678", info.get("contact_phone_number").getAsString());
        assertTrue(info.get("is_contact_phone_verified").getAsBoolean());
    }

    @Test
    public void aConfirmedPhoneNeedsNoCodeButAChangedOneDoes() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        SupplementPhoneNumberActivity activity = Robolectric.setupActivity(SupplementPhoneNumberActivity.class);
        // An unchanged, confirmed number finishes the activity at once, with no code and no server
        // round trip to wait for.
        activity.findViewById(R.id.btn_finish).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        activity = Robolectric.setupActivity(SupplementPhoneNumberActivity.class);
        activity.findViewById(R.id.btn_change).performClick();
        ((TextView) activity.findViewById(R.id.et_phone)).setText("13912345678");
        shadowOf(Looper.getMainLooper()).idle();
        // With a changed number but an empty code field, finish is refused with the six-digit
        // toast and the activity stays open.
        activity.findViewById(R.id.btn_finish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.the_verification_code_must_be_6_digits), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
