/*
 * Walks the app from its launcher for at most twenty steps, reporting each activity the first time
 * it reaches the front. For each new screen it waits another half second, then saves a numbered
 * PNG and prints the class name and visible texts. On the intro it jumps the pager to the last
 * slide and taps start, so the run moves on. The local shown keeps one report per screen, and
 * screen numbers the files in the order the screens appeared.
 */
package com.zalneno.gzoncloud.start;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.launch.IntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The program's start: runs the app from its launcher under Robolectric against stubs/server,
 * prints each activity that comes to the front with its visible texts and saves a PNG of it
 * under target/start/. On the intro the user swipes to the last slide and taps its start button.
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // server() is static, so the base URL can be printed before the app is launched.
        AppDriver driver = new AppDriver();
        System.out.println("server: " + AppDriver.server().getBaseUrl());
        driver.launch();
        Activity shown = null;
        int screen = 0;
        // Each step advances 500 ms, and each new screen costs another 500 ms, so the run always
        // ends after twenty steps whatever the app does.
        for (int step = 0; step < 20; step++) {
            driver.advance(Duration.ofMillis(500));
            Activity front = driver.front();
            // null means nothing is in front yet. The same object as before means the screen has
            // not changed, so it is not saved again. Comparison is by identity, so a new instance
            // of an already seen class is reported again.
            if (front == null || front == shown) {
                continue;
            }
            shown = front;
            // The extra half second gives the new screen time before it is drawn and read.
            driver.advance(Duration.ofMillis(500));
            // ++screen numbers files from 1; for example, a first screen of IntroActivity goes to
            // target/start/1-IntroActivity.png.
            File png = new File("target/start", ++screen + "-" + front.getClass().getSimpleName() + ".png");
            AppDriver.savePng(front, png);
            System.out.println("== " + front.getClass().getName());
            for (String text : AppDriver.visibleTexts(front)) {
                System.out.println("   " + text);
            }
            System.out.println("   (screen saved to " + png + ")");
            if (front instanceof IntroActivity) {
                ViewPager pager = front.findViewById(R.id.view_pager);
                // Jumps without animation to index count − 1; with 4 slides that is index 3, the
                // slide with the start button.
                pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
                driver.click(R.id.startBtn);
            }
        }
    }
}
