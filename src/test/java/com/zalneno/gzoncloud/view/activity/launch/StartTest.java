/*
 * Drives the start sequence through AppDriver and checks its effects on the requery store, on the
 * statics in AppConstants and on the server's shared state. Before each test, setUp clears the
 * preferences, builds a fresh driver and takes the application's data store. Each test launches,
 * advances the clock three seconds so the splash can finish, and then inspects the front activity
 * and the stored data. AppDriver.server() is reached statically and shared by every driver, so
 * tests that change its state or hold its lock put it back or release it in finally blocks.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.orm.AreaEntity;
import com.zalneno.gzoncloud.data.model.orm.MyAppsEntity;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;
import stubs.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launcher, splash, intro on a first run, main screen on later runs. The app keeps
 * process state in statics, and Robolectric keeps one process per test class, so each test
 * starts from cleared preferences and may only rely on what its own run sets.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppDriver driver;
    /**
     * The application's store: tests read AreaEntity and MyAppsEntity rows from it, and insert old
     * rows into it before launching.
     */
    private ReactiveEntityStore<Persistable> store;

    @Before
    public void setUp() throws Exception {
        // Must run before the driver launches, or a flag written by an earlier test could send
        // this test's first run straight to the main screen.
        AppConstants.prefs.clear();
        driver = new AppDriver();
        store = AndroidApplication.getInstance().getDataStore();
    }

    @Test
    public void firstRunShowsIntroWithTheServersAreasStoredAndLaterRunsShowMain() throws Exception {
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        assertTrue(driver.front() instanceof IntroActivity);
        // The area list is kept as one AreaEntity under key 0. Finding the expected city there
        // right after the splash shows the start stored the server's areas before moving on.
        AreaEntity areas = store.findByKey(AreaEntity.class, 0).blockingGet();
        assertTrue(areas.getArealist().contains("贵阳市"));

        ViewPager pager = driver.front().findViewById(R.id.view_pager);
        // Jumps without animation to the third page (index 2) before the start button is pressed.
        pager.setCurrentItem(2, false);
        driver.click(R.id.startBtn);
        assertTrue(driver.front() instanceof MainActivity);

        // Preferences are not cleared between these two launches, so the second run sees what
        // finishing the intro stored and opens the main screen instead.
        driver.closeAll();
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        assertTrue(driver.front() instanceof MainActivity);
    }

    @Test
    public void aLauncherTapIntoARunningTaskOpensNothing() throws Exception {
        // The launcher's own intent for this package, so SplashActivity is built as a launcher tap
        // would build it.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher);
        // Set before setup(), so the splash is already not the root of its task when it is
        // created.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.setup();
        driver.advance(Duration.ofSeconds(3));

        assertTrue(splash.get().isFinishing());
        // Nothing was started: the splash finished itself without opening the intro or the main
        // screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aSecondSplashInOneProcessKeepsOneCopyOfTheStartLists() throws Exception {
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        driver.closeAll();
        driver.launch();
        driver.advance(Duration.ofSeconds(3));

        // After two starts in one process, the province list still holds one entry and the
        // authorization types match the server's count one for one. So the second splash did not
        // append to the statics the first one filled.
        assertEquals(1, AppConstants.provinces.size());
        assertEquals(AppDriver.server().getState().array("authorizations").size(),
                AppConstants.authorizationTypes.size());
    }

    @Test
    public void myAppsTheServerDeletedOrChangedAreAppliedAtStart() throws Exception {
        // Two old local apps, ids 999 and 2, both with an old update time and empty content. The
        // asserts below expect 999 to be removed and 2 to be refreshed.
        store.insert(myApp("999", "2000-01-01 00:00:00")).blockingGet();
        store.insert(myApp("2", "2000-01-01 00:00:00")).blockingGet();

        driver.launch();
        driver.advance(Duration.ofSeconds(3));

        List<MyAppsEntity> left = store.select(MyAppsEntity.class).get().toList();
        assertEquals(1, left.size());
        // Only app 2 remains, with the server's update time and non-empty content in place of the
        // empty string myApp stored.
        assertEquals("2", left.get(0).getAppid());
        JsonObject app = AppDriver.server().getState().find("apps", "appId", "2");
        assertEquals(app.get("updateTime").getAsString(), left.get(0).getUpdateTime());
        assertFalse(left.get(0).getSingleAppContent().isEmpty());
    }

    @Test
    public void areasWhoseFirstCityHasNoDistrictsAreStoredAndTheStartGoesOn() throws Exception {
        JsonObject firstCity = AppDriver.server().getState().object("areas").getAsJsonArray("provinces")
                .get(0).getAsJsonObject().getAsJsonArray("children").get(0).getAsJsonObject();
        // The city's districts are removed from the shared server state for this launch only. The
        // finally block puts the same element back, so later tests see the full tree.
        JsonElement districts = firstCity.remove("children");
        try {
            driver.launch();
            driver.advance(Duration.ofSeconds(3));
        } finally {
            firstCity.add("children", districts);
        }

        assertTrue(driver.front() instanceof IntroActivity);
        assertTrue(store.findByKey(AreaEntity.class, 0).blockingGet().getArealist().contains("遵义市"));
        // With no districts, the selection is the first province and its first city, and the
        // county is an empty string.
        assertEquals(Arrays.asList("贵州省", "贵阳市", ""),
                Arrays.asList(AppConstants.selectedProvince, AppConstants.selectedCity, AppConstants.selectedCounty));
    }

    @Test
    public void aGlobeAnswerAfterTheSplashIsGoneLocatesNothing() throws Exception {
        // Gives the driver a location fix in a different city from the default (latitude,
        // longitude, province, city, district code), so a located city would show if it were
        // applied.
        driver.locate(26.2531, 105.9476, "贵州省", "安顺市", "520402");
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, so location is not held up by a
        // permission prompt.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // a slow server: no request is answered until the splash has moved on and is gone
        State state = AppDriver.server().getState();
        // held shows the thread owns the state's lock before the launch begins; answer releases
        // it.
        CountDownLatch held = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (state) {
                held.countDown();
                try {
                    answer.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }).start();
        held.await();
        try {
            driver.launch();
            // Runs only the main looper for three seconds, so the splash moves on while server
            // requests stay blocked. Then closeAll removes every screen before any answer can
            // arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            driver.closeAll();
        } finally {
            // Released in finally, so the waiting thread and the blocked requests always end, even
            // if the launch throws.
            answer.countDown();
        }
        driver.advance(Duration.ofSeconds(3));

        assertTrue(driver.front() instanceof IntroActivity);
        // The answers that arrived after closeAll changed nothing: the default city is still
        // CITY_NAME_GUIYANG, not the located one.
        assertEquals(AppConstants.CITY_NAME_GUIYANG, AppConstants.defaultCityName);
    }

    /**
     * Builds a my-app row in group "1" with empty content, so a refresh at start shows up as the
     * content becoming non-empty.
     */
    private static MyAppsEntity myApp(String appId, String updateTime) {
        MyAppsEntity entity = new MyAppsEntity();
        entity.setAppid(appId);
        entity.setAppGroupId("1");
        entity.setUpdateTime(updateTime);
        entity.setSingleAppContent("");
        return entity;
    }
}
