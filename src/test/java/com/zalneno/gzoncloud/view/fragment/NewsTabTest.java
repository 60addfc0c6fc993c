/*
 * Before each test the app is launched, the News tab is opened through navigation_office, and its
 * web view is kept as page. The tests play the page's calls through the driver: one hands a scan
 * result back to the page, the other asks for a login and expects the page to reload once after
 * it.
 */
package com.zalneno.gzoncloud.view.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.selratra.jsbridge.BridgeWebView;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.activity.authorize.LoginActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The News tab: the news page of the start's config, and what the page starts coming back to it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    private AppDriver driver;
    private BridgeWebView page;

    @Before
    public void openTheNewsTab() throws Exception {
        driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        driver.click(R.id.navigation_office);
        page = driver.front().findViewById(R.id.news_web_view);
    }

    @Test
    public void theNewsTabLoadsItsPageAndGetsAScanResult() throws Exception {
        assertEquals("https://api.portal.example/news/", shadowOf(page).getLastLoadedUrl());

        // The page first registers for a scan result; the scan must then return to the main screen
        // and reach the page as a scanCodeHandler call with the scanned text.
        driver.pageSends(page, "scanCodeSucHandler", "{}");
        driver.scan("https://qr.example/news");
        assertTrue(driver.front() instanceof MainActivity);
        JsonObject call = AppDriver.pageGot(page);
        assertEquals("scanCodeHandler", call.get("handlerName").getAsString());
        assertEquals("https://qr.example/news", call.get("data").getAsString());
    }

    @Test
    public void aLoginThePageAsksForReloadsThePage() throws Exception {
        // An ID_CARD authorization request from the page must open the login screen.
        driver.pageSends(page, "authorizdInfoHandler", "{\"authorization\":\"ID_CARD\"}");
        assertTrue(driver.front() instanceof LoginActivity);
        driver.logIn("13100000002");
        driver.answerDialog(DialogAction.NEGATIVE); // the offer to certify
        assertTrue(driver.front() instanceof MainActivity);
        // Exactly one reload after the login; a second reload would fail this check.
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }
}
