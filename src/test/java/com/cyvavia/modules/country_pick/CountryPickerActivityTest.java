/*
 * Robolectric tests of the country picker. One builds the screen, lays out its list, taps a row
 * and reads the country returned in the result intent. The other saves Chinese as the app language
 * first, then walks the rows and maps each country name to the index header last seen above it.
 * Both call TestSupport.server() before building the activity.
 */
package com.cyvavia.modules.country_pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.AppManager;
import com.cyvavia.models.beans.local.App;
import com.cyvavia.models.beans.local.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CountryPickerActivityTest {

    @Test
    public void listsTheCountriesAndReturnsThePickedOne() {
        TestSupport.server();
        CountryPickerActivity activity = Robolectric.buildActivity(CountryPickerActivity.class).setup().get();
        // findViewHolderForAdapterPosition gives null for rows that were not laid out, so the
        // height must be large enough to include position 1.
        RecyclerView list = laidOut(activity, 1920);
        // Checks only that the list is long; the exact number of countries is not fixed.
        assertTrue(list.getAdapter().getItemCount() > 200);

        // The row at adapter position 1 is expected to hold the country with code CN and phone
        // code 86.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The activity finishes asynchronously after the tap, so the test idles until it is
        // finishing before reading its result.
        TestSupport.idleUntil(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The picked country comes back as a Serializable extra under the "countryObj" key.
        Country country = (Country) shadow.getResultIntent().getSerializableExtra("countryObj");
        assertEquals("CN", country.getCountryCode());
        assertEquals(86, country.getPhoneCode());
    }

    /** In the app language 简体中文 (on an English device) the names are Chinese, under their pinyin initial. */
    @Test
    public void inChineseTheCountriesFallUnderTheirPinyinInitial() {
        TestSupport.server();
        App app = AppManager.load();
        // The language is saved through AppManager before the activity is built, so the picker
        // already sees it when it is created.
        app.setLanguage("zh-cn");
        AppManager.save(app);
        CountryPickerActivity activity = Robolectric.buildActivity(CountryPickerActivity.class).setup().get();
        // A very tall layout gives every row a view holder; otherwise rows past the visible area
        // would return null below.
        RecyclerView list = laidOut(activity, 100000);
        Map<String, String> headers = new HashMap<>();
        String header = null;
        // header carries the last index letter met, so each country row is stored against the
        // section it falls under. For example, a header row "Z" followed by a row 中国 stores "Z"
        // for 中国.
        for (int i = 4; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            TextView index = row.findViewById(R.id.index_name);
            // Rows with an index_name view are treated as headers; any other row is read as a
            // country through country_name.
            if (index != null) {
                header = index.getText().toString();
            } else {
                headers.put(((TextView) row.findViewById(R.id.country_name)).getText().toString(), header);
            }
        }
        assertEquals("Z", headers.get("中国"));
        assertEquals("A", headers.get("澳大利亚"));
    }

    private static RecyclerView laidOut(CountryPickerActivity activity, int height) {
        return TestSupport.laidOut(activity.findViewById(R.id.countryRecyclerView), height);
    }
}
