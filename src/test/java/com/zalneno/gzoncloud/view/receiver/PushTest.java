/*
 * Covers two ways a push reaches the app: a broadcast from the push SDK with no screen open, and a
 * bundle handed to the splash while the main screen runs. Both must end with a WebActivity in
 * front carrying the target's link or app id. setUp only sets the intro flag; the first test never
 * launches, so the receiver alone must open the screen.
 */
package com.zalneno.gzoncloud.view.receiver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.mipush.sdk.MiPushMessage;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.activity.launch.SplashActivity;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** A push message names a target {target, link}; the app opens it, running or not. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
    }

    @Test
    public void aMessageThePushServiceHandsOverOpensItsTargetWithNoScreenOpen() throws Exception {
        Map<String, String> extra = new HashMap<>();
        extra.put("target", "web");
        extra.put("link", "https://news.gzoncloud.example/push/1.html");
        // setPackage limits the broadcast to this app's receivers; the message carries target and
        // link in its extra map.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("message", new MiPushMessage(extra, false)));
        driver.advance(Duration.ofSeconds(1));

        Activity opened = driver.front();
        assertTrue(opened instanceof WebActivity);
        assertEquals("https://news.gzoncloud.example/push/1.html", opened.getIntent().getStringExtra(AppConstants.KEY_URL));
    }

    @Test
    public void aLinkHandedToTheSplashReachesTheRunningMainScreen() throws Exception {
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        Activity main = driver.front();
        assertTrue(main instanceof MainActivity);

        Bundle link = new Bundle();
        link.putString("target", "app");
        // With target app, the link is an app id, which is read back below as KEY_APP_ID.
        link.putString("link", "4");
        // NEW_TASK is required because the start comes from the application context, not from an
        // activity.
        app.startActivity(new Intent(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("EXTRA_BUNDLE", link));
        // Three seconds cover the splash and the hand-over to the main screen.
        driver.advance(Duration.ofSeconds(3));

        Activity opened = driver.front();
        assertTrue(opened instanceof WebActivity);
        assertEquals("4", opened.getIntent().getStringExtra(AppConstants.KEY_APP_ID));
        // The running main screen took the link: no second one was opened.
        assertSame(link, main.getIntent().getBundleExtra("EXTRA_BUNDLE"));
    }
}
