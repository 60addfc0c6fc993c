/*
 * Launches the app with the server stopped and lets three seconds of splash time pass, checking
 * that a first run still reaches the intro screen without any server answer.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import com.zalneno.gzoncloud.start.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

/** The start awaits no server call: with the server down the intro still opens. */
@RunWith(RobolectricTestRunner.class)
public class OfflineStartTest {

    @Test
    public void withTheServerDownTheFirstRunStillReachesTheIntro() throws Exception {
        AppDriver driver = new AppDriver();
        // server() is reached through the class, not this driver, so the stop is in place before
        // launch() is called.
        AppDriver.server().stop();
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        assertTrue(driver.front() instanceof IntroActivity);
    }
}
