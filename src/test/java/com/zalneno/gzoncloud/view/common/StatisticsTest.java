/*
 * Launches the app, opens and closes the message screen, then plays the system removing the task
 * on the collect service, and reads what the test server stored. Records already in the server's
 * collected array are skipped by remembering its size first. record polls the array, because the
 * uploads reach the server from other threads and may land after the steps that cause them.
 */
package com.zalneno.gzoncloud.view.common;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.message.MessageActivity;
import com.zalneno.gzoncloud.view.service.CollectService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Usage statistics reach the collect endpoint: the user at the main screen, each closed screen, the app's end. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void theMainScreenAClosedScreenAndTheRemovedTaskAreCollected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDriver driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
        JsonArray collected = AppDriver.server().getState().array("collected");
        // Records stored before this launch are skipped by index, so earlier runs cannot satisfy
        // the assertions below.
        int before = collected.size();
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        driver.click(R.id.message_btn);
        assertTrue(driver.front() instanceof MessageActivity);
        driver.front().finish();
        driver.advance(Duration.ofMillis(200));
        // The system removes the task: the service the main screen started learns of it.
        Intent service = shadowOf(app).getNextStartedService();
        // Started services are drained in order until the collect service turns up, since other
        // services the launch starts may come first.
        while (!service.getComponent().getClassName().equals(CollectService.class.getName())) {
            service = shadowOf(app).getNextStartedService();
        }
        // A fresh service instance is built from the captured intent, so onTaskRemoved runs with
        // what the main screen sent.
        Robolectric.buildService(CollectService.class, service).create().get().onTaskRemoved(service);

        JsonObject base = record(collected, before, "user_base", 0);
        assertEquals(AppConfig.deviceId, base.get("device_id").getAsString());
        assertEquals("消息", record(collected, before, "user_behavior", 0).get("features_name").getAsString());
        // The second user_base record is the one sent at the app's end, and it carries the end
        // time.
        assertTrue(record(collected, before, "user_base", 1).has("app_end_time"));
    }

    /** The index-th record of the type the server stored after the first skip ones, waiting for it a while. */
    private static JsonObject record(JsonArray collected, int skip, String type, int index) throws Exception {
        // Up to 50 rounds of 100 ms, about five seconds, before giving up.
        for (int wait = 0; wait < 50; wait++) {
            int found = 0;
            JsonArray now;
            synchronized (AppDriver.server().getState()) { // the server's handlers add under this lock
                // A copy is taken under the lock and searched outside it, so the server can keep
                // adding while the loop runs.
                now = collected.deepCopy();
            }
            for (int i = skip; i < now.size(); i++) {
                JsonObject item = now.get(i).getAsJsonObject();
                // found is compared before it is incremented: for index 1 the first match sees 0
                // and moves on, the second sees 1 and is returned.
                if (item.get("type").getAsString().equals(type) && found++ == index) {
                    return item.getAsJsonObject("record");
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + type + " record " + index);
    }
}
