/*
 * Each test starts from cleared prefs with the intro flag set, then launches through start, which
 * waits four seconds and keeps the front activity as the main screen. Tests steer the located
 * city, the city picker and the server's state, then read the Home tab's label and groups, the
 * City tab's grid and the stored page row with id 10. Changes to the server's state are undone in
 * finally blocks, and the request log handler is removed the same way.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.orm.PageEntity;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.channel.CityListActivity;
import com.zalneno.gzoncloud.view.activity.template.Commonctivity;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The located city, the city picker and the City tab. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {
    /**
     * The driver is replaced in one test to act as the app's next process, so it is not final.
     */
    private AppDriver driver;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        AppConstants.prefs.clear();
        driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
    }

    /**
     * Callers set up the location or the server's state before this, since the launch reads them.
     */
    private void start() throws InterruptedException {
        driver.launch();
        driver.advance(Duration.ofSeconds(4));
        main = driver.front();
    }

    @Test
    public void aFixInAnotherGuizhouCityOpensTheStartOnItsPage() throws Exception {
        // The location is set before start so the splash sees it; the label then shows 安顺 for the
        // reported 安顺市, and the page offers that city's group instead of the default city's.
        driver.locate(26.2531, 105.9476, "贵州省", "安顺市", "520402");
        start();

        assertEquals("安顺", ((TextView) main.findViewById(R.id.live_postion)).getText().toString());
        assertNotNull(Taps.group(driver, "便民服务"));
        assertNull(Taps.group(driver, "热门服务"));
    }

    @Test
    public void withoutAFixTheStartShowsTheDefaultCitysStoredPageAndARefreshSendsItsTime() throws Exception {
        // A thread-safe list, since publish may run on the client's threads while the test reads
        // it.
        List<String> asked = new CopyOnWriteArrayList<>(); // the page requests, as the app's client logs them
        Handler requests = new StreamHandler() {
            @Override
            public void publish(LogRecord record) {
                // The prefix "--> GET " is 8 characters, so substring(8) leaves the URL; for a
                // path api/pages/10, segment 2 is the page id. A missing lastUpdateTime would log
                // as "10 null", so the expected "10 " means the first request sends it empty.
                if (record.getMessage().matches("--> GET .*/api/pages/.*")) {
                    HttpUrl url = HttpUrl.get(record.getMessage().substring(8));
                    asked.add(url.pathSegments().get(2) + " " + url.queryParameter("lastUpdateTime"));
                }
            }
        };
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(requests);
        try {
            start(); // the splash finds no stored page and asks for the whole one
            assertNotNull(Taps.group(driver, "热门服务"));
            Taps.tap(driver, Taps.group(driver, "热门服务"), "公交出行");
            driver.front().finish(); // back on the Home tab, which refreshes its page
            driver.advance(Duration.ofSeconds(1));
        } finally {
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(requests);
        }
        // Read after the run, this is the time the first response stored, which the refresh is
        // expected to send back.
        String stored = AndroidApplication.getInstance().getDataStore().findByKey(PageEntity.class, 10).blockingGet().getLastUpdateTime();
        assertEquals(Arrays.asList("10 ", "10 " + stored), asked);
    }

    @Test
    public void aStoredPageWithoutATimeIsAskedForAtTheNextStart() throws Exception {
        start();
        driver.closeAll();
        ReactiveEntityStore<Persistable> store = AndroidApplication.getInstance().getDataStore();
        PageEntity page = store.findByKey(PageEntity.class, 10).blockingGet();
        String time = page.getLastUpdateTime();
        // Emptying the stored time makes the next start ask for the whole page again, which should
        // store the server's time once more.
        page.setLastUpdateTime("");
        store.update(page).blockingGet();
        driver = new AppDriver(); // the app's next process
        start();

        // The row is read with a fresh query rather than through the entity loaded above, so the
        // check sees what the second start wrote.
        assertEquals(time, store.select(PageEntity.class).where(PageEntity.PAGE_ID.eq(10)).get().first().getLastUpdateTime());
    }

    @Test
    public void aCityChosenFromTheHomeTabChangesItsPageAndTheCityTabsOrder() throws Exception {
        start();
        driver.click(R.id.live_postion);
        assertTrue(driver.front() instanceof CityListActivity);
        // Choosing a city in the picker returns to the main screen, so main still holds the label
        // and groups checked below.
        Taps.tap(driver, driver.front().findViewById(R.id.recyview_city_list), "遵义");

        assertEquals("遵义", ((TextView) main.findViewById(R.id.live_postion)).getText().toString());
        assertNotNull(Taps.group(driver, "便民服务"));
        assertNull(Taps.group(driver, "热门服务"));
        driver.click(R.id.navigation_city);
        // The chosen city moves to the first tile of the City tab's grid.
        assertNotNull(Taps.text(firstTile(), "遵义", true));
    }

    @Test
    public void aCityChosenFromTheCityTabChangesItsOrderAndTheHomePage() throws Exception {
        start();
        driver.click(R.id.navigation_city);
        driver.click(R.id.toolbar_postion);
        Taps.tap(driver, driver.front().findViewById(R.id.recyview_city_list), "黔南");

        assertNotNull(Taps.text(firstTile(), "黔南", true));
        driver.click(R.id.navigation_home);
        assertEquals("黔南", ((TextView) main.findViewById(R.id.live_postion)).getText().toString());
        assertNotNull(Taps.group(driver, "黔南服务"));
    }

    @Test
    public void aTileOpensItsLinkAndTheDemandButtonItsApp() throws Exception {
        start();
        driver.click(R.id.navigation_city);
        Taps.tap(driver, firstTile(), "贵阳");
        assertTrue(driver.front() instanceof Commonctivity);
        // The tile for 贵阳 opens the page with id 10, the same id the default city's stored page
        // uses.
        assertEquals("10", driver.front().getIntent().getStringExtra("pageId"));
        driver.front().finish();
        driver.advance(Duration.ofSeconds(1));

        driver.click(R.id.toolbar_demand);
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.front() instanceof WebActivity);
        assertEquals("我有诉求", driver.front().getIntent().getStringExtra("name"));
    }

    @Test
    public void theChannelCacheIsSavedAgainAfterAnotherScreenStoredIt() throws Exception {
        JsonArray channels = AppDriver.server().getState().array("cityChannels");
        // A string element in an array meant to hold channel objects makes the server's list
        // request fail.
        JsonPrimitive broken = new JsonPrimitive("no channel"); // the server fails the list
        channels.add(broken);
        try {
            start();
            driver.click(R.id.navigation_city); // the City tab finds no stored list and gets none
        } finally {
            channels.remove(broken);
        }
        // The picker fetches the list again now that the broken element is gone.
        driver.click(R.id.toolbar_postion); // the picker stores the list
        Taps.tap(driver, driver.front().findViewById(R.id.recyview_city_list), "安顺");
        driver.advance(Duration.ofSeconds(1)); // the City tab stores it again

        assertNotNull(Taps.text(firstTile(), "安顺", true));
        CityFragment city = (CityFragment) main.getFragmentManager().findFragmentByTag(main.getString(R.string.title_main_nav_city));
        // The field holds the time the server's channel list carries, showing that the City tab
        // saved the list after the picker had.
        assertEquals("2024-02-03 15:30:00", city.lastUpdateTime);
    }

    /** The first tile of the City tab's grid. */
    private View firstTile() {
        // Only holders that are laid out are found, so this expects the grid to have been drawn
        // after the last advance.
        return ((RecyclerView) main.findViewById(R.id.recyview_city)).findViewHolderForAdapterPosition(0).itemView;
    }
}
