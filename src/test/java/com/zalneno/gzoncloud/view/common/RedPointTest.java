/*
 * Drives the app through a launch and checks the red points the server sets: after three seconds
 * the City and My tabs carry a point and Home does not, opening a tab clears its point, and
 * opening a My row clears that row's point. A second launch in the same test shows that a cleared
 * point stays cleared. The two helpers read the points straight from the views, so they depend on
 * the tab and row layouts.
 */
package com.zalneno.gzoncloud.view.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.component.BadgeView;
import com.zalneno.gzoncloud.view.component.RadioBadgeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The server's red points (GET api/home/points) on the main screen's tabs and the My tab's rows. */
@RunWith(RobolectricTestRunner.class)
public class RedPointTest {

    @Test
    public void theServersPointsShowUntilTheirEntryIsOpened() throws Exception {
        AppDriver driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        Activity main = driver.front();
        assertFalse(badge(main, R.id.navigation_home));
        assertTrue(badge(main, R.id.navigation_city));
        assertTrue(badge(main, R.id.navigation_my));

        // Both tabs are opened in turn; opening My also lays out the rows whose badges are checked
        // next.
        driver.click(R.id.navigation_city);
        driver.click(R.id.navigation_my);
        assertFalse(badge(main, R.id.navigation_city));
        assertFalse(badge(main, R.id.navigation_my));
        assertEquals(View.VISIBLE, rowBadge(main, R.id.img_invite).getVisibility());
        assertEquals(View.GONE, rowBadge(main, R.id.img_about).getVisibility());
        driver.click(R.id.linear_invite);
        assertEquals(View.GONE, rowBadge(main, R.id.img_invite).getVisibility());

        // Opened once, a point stays cleared at the next start until the server sets it anew.
        driver.closeAll();
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        assertFalse(badge(driver.front(), R.id.navigation_city));
    }

    /**
     * isShown is true only if the badge and every ancestor are visible, so a tab that is hidden
     * also reads as having no point.
     */
    private static boolean badge(Activity main, int tab) {
        return ((RadioBadgeView) main.findViewById(tab)).getBadgeView().isShown();
    }

    /**
     * The row's badge is taken as the last child of the icon's parent, so a view added after it in
     * that layout would break the lookup.
     */
    private static BadgeView rowBadge(Activity main, int icon) {
        ViewGroup wrapper = (ViewGroup) main.findViewById(icon).getParent();
        return (BadgeView) wrapper.getChildAt(wrapper.getChildCount() - 1);
    }
}
