/*
 * Tests the voucher screens against the RentalServer from TestSupport, logged in with a test
 * account. card waits until the list's row count, which includes one closing row after the
 * vouchers, reaches the expected number. It then waits another half second so the second load, on
 * resume, has replaced the rows before they are read. The tests cover the valid list, rebuilding
 * it, switching to the invalid list, the rules screen and adding a voucher by its code. The last
 * test opens the list with order extras, which turns it into a picker in which a voucher below its
 * minimum total is shown but cannot be chosen.
 */
package com.cyvavia.modules.voucher;

import static com.cyvavia.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.RentalServer;

@RunWith(RobolectricTestRunner.class)
public class ValidVoucherActivityTest {

    /** The card of a row once the list shows that many rows (the vouchers and the closing row). */
    private static View card(VoucherActivity screen, int rows, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // rows counts the vouchers plus the closing row, so 2 means one voucher.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == rows);
        // the list loads on create and again on resume: let the second answer land too
        long settled = System.currentTimeMillis() + 500;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > settled);
        return TestSupport.row(list, position);
    }

    private static boolean shows(View view, String text) {
        // A TextView matches on its exact text. A ViewGroup is searched depth-first through its
        // children, and any other view does not match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static ValidVoucherActivity openAsAlice() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        return Robolectric.setupActivity(ValidVoucherActivity.class);
    }

    @Test
    public void listsMyValidVouchersWithTheirRules() {
        View card = card(openAsAlice(), 2, 0);
        assertEquals("USD", text(card, R.id.voucher_currency));
        assertEquals("10", text(card, R.id.voucher_value));
        assertEquals("Covers up to 50%, for orders over USD 50.", text(card, R.id.description));
        // The expected date is taken from voucher 601 in the server store and cut to its first ten
        // characters, so it follows the seeded data; the label ends with a space.
        String until = RentalServer.start().store.vouchers.get("601").getAsJsonObject("expire_at").get("date").getAsString();
        assertEquals("Valid until " + until.substring(0, 10) + " ", text(card, R.id.validation));
        // A valid voucher shows an empty status.
        assertEquals("", text(card, R.id.status));
    }

    /** Built again, as after a rotation, the screen shows the vouchers again. */
    @Test
    public void aRecreatedListShowsTheVouchersAgain() {
        TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        ActivityController<ValidVoucherActivity> list = Robolectric.buildActivity(ValidVoucherActivity.class).setup();
        // recreate destroys the activity and builds it again as a rotation would; list.get() then
        // returns the new instance, which card waits on.
        list.recreate();
        assertEquals("USD", text(card(list.get(), 2, 0), R.id.voucher_currency));
    }

    @Test
    public void theLeftButtonShowsTheInvalidVouchers() {
        ValidVoucherActivity activity = openAsAlice();
        activity.findViewById(R.id.leftButton).performClick();
        // The invalid list opens as a VoucherActivity; its single voucher has value 50 and status
        // Used.
        View card = card(TestSupport.openNext(activity, VoucherActivity.class), 2, 0);
        assertEquals("50", text(card, R.id.voucher_value));
        assertEquals("Used", text(card, R.id.status));
    }

    @Test
    public void opensTheVoucherRules() {
        ValidVoucherActivity activity = openAsAlice();
        activity.findViewById(R.id.openRulesButton).performClick();
        VoucherRulesActivity rules = TestSupport.openNext(activity, VoucherRulesActivity.class);
        // The rules text is searched for anywhere in the window instead of under a fixed id.
        assertTrue(shows(rules.getWindow().getDecorView(), rules.getString(R.string.voucher_rules_text)));
    }

    @Test
    public void addsAVoucherByItsCode() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        ActivityController<ValidVoucherActivity> list = Robolectric.buildActivity(ValidVoucherActivity.class).setup();
        // The add button is a menu item, so it is clicked through the shadow's clickMenuItem.
        shadowOf(list.get()).clickMenuItem(R.id.rightBtn);
        AddVoucherActivity add = TestSupport.openNext(list.get(), AddVoucherActivity.class);
        TextView code = add.findViewById(R.id.edit_code);

        code.setText("NOSUCHCODE");
        add.findViewById(R.id.addVoucherBtn).performClick();
        // An unknown code keeps the add screen open and shows a toast that names the code.
        TestSupport.idleUntil(() -> "There is no voucher with the code NOSUCHCODE.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        // The code is typed in lower case, but the store check below looks for AUSSIE20 owned by
        // user "1".
        code.setText("aussie20");
        add.findViewById(R.id.addVoucherBtn).performClick();
        TestSupport.idleUntil(add::isFinishing);
        boolean claimed = false;
        for (JsonObject v : server.store.vouchers.values()) {
            claimed |= v.get("user_id").getAsString().equals("1") && v.get("coupon_code").getAsString().equals("AUSSIE20");
        }
        assertTrue(claimed);
        // Pause and resume make the list load again; it now has 3 rows, two vouchers and the
        // closing row, with the new AUD voucher first.
        list.pause().resume();
        assertEquals("AUD", text(card(list.get(), 3, 0), R.id.voucher_currency));
    }

    @Test
    public void aVoucherThatDoesNotFitTheOrderCannotBePicked() {
        RentalServer server = TestSupport.server();
        TestSupport.logIn("alice@example.com", "alice123");
        synchronized (server.store) {
            // A copy of voucher 601 with id 699 and a minimum total of 5000 is added under the
            // store's lock, giving the list one voucher that does not fit the order.
            JsonObject big = server.store.vouchers.get("601").deepCopy();
            big.addProperty("id", "699");
            big.getAsJsonObject("voucher_rule").addProperty("min_total_amount", 5000);
            server.store.vouchers.put("699", big);
        }
        String order = TestSupport.book("101", 20, 23);

        // from_drawer false and an order id switch the screen to picking; the empty voucher_id
        // means no voucher has been picked yet.
        ValidVoucherActivity activity = Robolectric.buildActivity(ValidVoucherActivity.class, new Intent()
                .putExtra("from_drawer", false).putExtra("id", order).putExtra("voucher_id", "")).setup().get();
        assertEquals("Don't use a voucher", text(activity.getWindow().getDecorView(), R.id.leftButton));
        // 3 rows, the two vouchers and the closing row, with the unfit voucher at position 0.
        View tooSmall = card(activity, 3, 0);
        assertEquals("Not available for this booking", text(tooSmall, R.id.footer_textview));
        assertEquals(View.GONE, tooSmall.findViewById(R.id.detail_layout).getVisibility());
        tooSmall.findViewById(R.id.voucherCardLayout).performClick();
        // The looper is idled once after the click, so a finish would already have been requested
        // if the click had picked the voucher.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The voucher at position 1 fits the order and keeps its detail layout visible.
        assertEquals(View.VISIBLE, card(activity, 3, 1).findViewById(R.id.detail_layout).getVisibility());
    }
}
