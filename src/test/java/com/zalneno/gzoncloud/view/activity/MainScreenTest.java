/*
 * Launches the app with the intro marked as read, lets three seconds of driver time pass so the
 * main screen is in front, then clicks each bottom navigation item and checks that a shown
 * fragment answers to it. The tabs and titles arrays are parallel: the fragment for tabs[i] is
 * found by the string titles[i] used as its tag, so the two must stay in the same order.
 */
package com.zalneno.gzoncloud.view.activity;

import android.app.Activity;
import android.app.Fragment;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

/** The main screen after the intro has been read: its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void theMainScreenOpensEachOfItsFourTabs() throws Exception {
        AppDriver driver = new AppDriver();
        // Set before launch; the assertion below depends on the start going on to MainActivity
        // rather than the intro.
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        Activity main = driver.front();
        assertTrue(main instanceof MainActivity);

        int[] tabs = {R.id.navigation_office, R.id.navigation_city, R.id.navigation_my, R.id.navigation_home};
        int[] titles = {R.string.title_main_nav_office, R.string.title_main_nav_city,
                R.string.title_main_nav_my, R.string.title_main_nav_home};
        for (int i = 0; i < tabs.length; i++) {
            driver.click(tabs[i]);
            // A null here fails with a NullPointerException rather than the assertion, meaning no
            // fragment carries that title as its tag.
            Fragment shown = main.getFragmentManager().findFragmentByTag(main.getString(titles[i]));
            assertTrue(shown.isAdded() && !shown.isHidden());
        }
    }
}
