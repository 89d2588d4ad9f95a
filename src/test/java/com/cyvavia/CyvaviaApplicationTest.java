/*
 * Checks under Robolectric what start-up leaves behind: the application object, the stored
 * language en, a non-empty amenity table, and USD as the settings currency.
 */
package com.cyvavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.persistent.DbManager;
import com.cyvavia.models.beans.local.LocalAmenity;
import com.cyvavia.models.beans.local.Settings;
import com.cyvavia.managers.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CyvaviaApplicationTest {

    @Test
    public void startMakesTheTablesStoresTheLanguageAndLoadsTheAmenities() throws Exception {
        // instanceof also accepts TestCyvaviaApplication, which extends CyvaviaApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof CyvaviaApplication);
        assertEquals("en", AppManager.load().getLanguage());
        assertTrue(DbManager.INSTANCE.getDao(LocalAmenity.class).countOf() > 0);
        Settings settings = SettingsManager.load();
        assertEquals("USD", settings.getCurrency());
    }
}
