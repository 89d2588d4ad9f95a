/*
 * Robolectric tests of the app's launch screen. launch() gets the launcher intent from the package
 * manager, checks that it targets the guide, and starts the guide with it. On a first run the
 * guide shows a pager of four pages with three indicators, and reaching the last page finishes it,
 * opens the main page and saves the skip flag. When that flag is saved beforehand, the guide
 * finishes at once without a pager.
 */
package com.cyvavia.modules.guide_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import com.cyvavia.R;
import com.cyvavia.TestSupport;
import com.cyvavia.managers.AppManager;
import com.cyvavia.models.beans.local.App;
import com.cyvavia.modules.main_page.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /** What the system starts when the user taps the app's icon. */
    private static Activity launch() throws Exception {
        Intent icon = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms that the launcher entry is the guide, so these tests exercise what a tap on the
        // icon opens.
        assertEquals(GuideActivity.class.getName(), icon.getComponent().getClassName());
        return Robolectric.buildActivity(GuideActivity.class, icon).setup().get();
    }

    @Test
    public void firstRunShowsTheGuideWhoseEndOpensTheMainPage() throws Exception {
        TestSupport.server();
        Activity guide = launch();
        ViewPager pager = guide.findViewById(R.id.guidePager);
        RadioGroup indicators = guide.findViewById(R.id.indicators);
        // The pager holds one page more than there are indicators; moving to the last page, index
        // 3, is what ends the guide.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(3, indicators.getChildCount());
        assertEquals(indicators.getChildAt(0).getId(), indicators.getCheckedRadioButtonId());

        // The user swipes on to the ending page; the pager settles frame by frame.
        pager.setCurrentItem(3, true);
        // The smooth scroll only completes as frames are drawn, so framesUntil is used rather than
        // idling the looper.
        TestSupport.framesUntil(guide, guide::isFinishing);
        TestSupport.openNext(guide, MainActivity.class);
        assertTrue(AppManager.isSkipGuide());
    }

    @Test
    public void laterRunsGoStraightToTheMainPage() throws Exception {
        TestSupport.server();
        App app = AppManager.load();
        app.setSkipGuide(true);
        AppManager.save(app);
        Activity guide = launch();
        assertTrue(guide.isFinishing());
        // The guide finishes before any pager appears in its views.
        assertEquals(null, guide.findViewById(R.id.guidePager));
        TestSupport.openNext(guide, MainActivity.class);
    }
}
