package com.cyvavia.modules.country_pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.models.beans.local.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CountryPickerActivityTest {

    @Test
    public void listsTheCountriesAndReturnsThePickedOne() {
        CountryPickerActivity activity = Robolectric.buildActivity(CountryPickerActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.countryRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getAdapter().getItemCount() > 200);

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestSupport.idleUntil(activity::isFinishing);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Country country = (Country) shadow.getResultIntent().getSerializableExtra("countryObj");
        assertEquals("CN", country.getCountryCode());
        assertEquals(86, country.getPhoneCode());
    }
}
