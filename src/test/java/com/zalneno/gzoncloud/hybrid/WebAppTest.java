/*
 * Tests web apps routed through DeepLinkRouter with their record from the server's state: the
 * toolbar menu built from the config, and the handlers the page reaches over the bridge. These
 * cover open, close, video, token, location, scan, share, save, file choice, download and URL
 * filtering, and each test checks how the answer returns to the page. open() launches past the
 * intro and routes; route() only routes. Both refresh page, which pageSends, pageGot and pageLoads
 * then address.
 */
package com.zalneno.gzoncloud.hybrid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.selratra.jsbridge.BridgeWebView;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.authorize.LoginActivity;
import com.zalneno.gzoncloud.view.activity.scan.ScanActivity;
import com.zalneno.gzoncloud.view.activity.template.Commonctivity;
import com.zalneno.gzoncloud.view.activity.template.ServiceAuthorActivity;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;
import com.zalneno.gzoncloud.view.service.CachePreLoadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web apps opened from the Home tab: the menu from their config, and the page's messages to the
 * app through the bridge, each reaching its handler and its answer going back to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAppTest {

    /**
     * JUnit makes a new instance per test method, so each test has its own driver and launch.
     */
    private final AppDriver driver;
    private BridgeWebView page;

    public WebAppTest() throws Exception {
        UserSession.token = null; // a new process: nobody signed in (the tests share the app's statics)
        driver = new AppDriver();
    }

    /** Opens the app from the main screen with the call the home page makes for its icon. */
    private Activity open(String appId) throws Exception {
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        return route(appId);
    }

    private Activity route(String appId) throws Exception {
        // url, name, accountIntergration and config come from the record stored under appId, the
        // same values the home page would pass.
        JsonObject app = AppDriver.server().getState().find("apps", "appId", appId);
        DeepLinkRouter.route(driver.front(), app.get("url").getAsString(), app.get("name").getAsString(),
                app.get("accountIntergration").getAsString(), appId, app.get("config").getAsString(), "");
        // One second lets the routed activity start before its web view is looked up.
        driver.advance(Duration.ofSeconds(1));
        page = driver.front().findViewById(R.id.web_view);
        return driver.front();
    }

    @Test
    public void theMenuSendsItsNameToThePageOrOpensTheSecondLevelWhoseLinkRoutes() throws Exception {
        Activity web = open("301");
        // App 301's page is loaded from the record's url with no query added.
        assertEquals("https://photo.gzoncloud.example/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(AppDriver.visibleTexts(web).contains("随手拍"));
        // Once the page has loaded, the toolbar item at index 1 carries the help title from the
        // config.
        AppDriver.pageLoads(page);
        Toolbar toolbar = web.findViewById(R.id.toolbar);
        assertEquals("帮助", toolbar.getMenu().getItem(1).getTitle());

        // Item id 1 sends its name to the page as {"url":"help"} rather than opening anything.
        toolbar.getMenu().performIdentifierAction(1, 0);
        assertEquals("{\"url\":\"help\"}", AppDriver.pageGot(page).get("data").toString());

        // Item id 0 has a second level: it shows a popup with two entries instead of messaging the
        // page.
        toolbar.getMenu().performIdentifierAction(0, 0);
        driver.advance(Duration.ofMillis(300));
        PopupWindow popup = shadowOf(web.getApplication()).getLatestPopupWindow();
        RecyclerView items = popup.getContentView().findViewById(R.id.submenu);
        assertTrue(popup.isShowing());
        assertEquals(2, items.getChildCount());
        // Tapping the first entry routes its link to a Commonctivity and dismisses the popup.
        items.getChildAt(0).performClick();
        driver.advance(Duration.ofMillis(500));
        assertTrue(driver.front() instanceof Commonctivity);
        assertFalse(popup.isShowing());
    }

    @Test
    public void thePageOpensALinkAndClosesItsAppWithItsAlert() throws Exception {
        Activity web = open("301");
        // open with a page: type starts a Commonctivity at once; finishing it returns to the web
        // app.
        driver.pageSends(page, "open", "{\"type\":\"page:20\"}");
        assertTrue(driver.front() instanceof Commonctivity);
        driver.front().finish();
        driver.advance(Duration.ofMillis(300));

        // A JavaScript alert from the page shows a dialog; the empty JsResult callback ignores
        // both confirm and cancel.
        shadowOf(page).getWebChromeClient().onJsAlert(page, "", "已提交", new JsResult(result -> { }));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // close with "current" destroys the web activity, and its alert goes away with it.
        driver.pageSends(page, "close", "current");
        assertTrue(web.isDestroyed());
        assertFalse(alert.isShowing());
    }

    @Test
    public void aHandlersAnswerGoesBackToThePagesCallback() throws Exception {
        open("301");
        driver.pageSends(page, "video-player", "{\"src\":\"https://v.example/a.mp4\"}");
        assertEquals("video/*", driver.opened.get(0).getType());
        JsonObject answer = AppDriver.pageGot(page);
        // responseId ties the reply to the request's callback, and the reply's data echoes the src
        // that was sent.
        assertEquals("js_video-player", answer.get("responseId").getAsString());
        assertEquals("https://v.example/a.mp4", answer.getAsJsonObject("responseData").get("src").getAsString());
    }

    @Test
    public void tokenH5AnswersTokenAppWithNoTokenWhileSignedOut() throws Exception {
        open("301");
        // Signed out, because the constructor cleared the token, the app answers with a separate
        // token_app call carrying the appId and an empty token.
        driver.pageSends(page, "token_h5", "{\"type\":\"user\"}");
        JsonObject call = AppDriver.pageGot(page);
        assertEquals("token_app", call.get("handlerName").getAsString());
        assertEquals("{\"appId\":\"301\",\"token\":\"\"}", call.get("data").toString());
    }

    @Test
    public void tokenH5AnswersTokenAppWithTheServersTokenSignedIn() throws Exception {
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        // Signing in before routing makes the web app open for a signed-in user.
        driver.signIn("13100000002");
        route("301");
        driver.pageSends(page, "token_h5", "{\"type\":\"user\"}");
        JsonObject call = AppDriver.pageGot(page);
        assertEquals("token_app", call.get("handlerName").getAsString());
        // The server's token is checked only by its form: 32 lowercase hex digits.
        assertTrue(call.get("data").getAsJsonObject().get("token").getAsString().matches("[0-9a-f]{32}"));
    }

    @Test
    public void anAppNeedingTheAccountGetsTheSecretAccountBeforeItsPageLoadsSignedIn() throws Exception {
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        driver.signIn("13100000001");
        route("302"); // no secret account yet: the user authorizes the app, which POSTs one
        assertTrue(driver.front() instanceof ServiceAuthorActivity);
        // Submitting makes the server store the secret account; the web view is then read again
        // from the activity now in front.
        driver.click(R.id.autrhorization_submit);
        page = driver.front().findViewById(R.id.web_view);
        String id = AppDriver.server().getState().find("accounts", "mobile", "13100000001")
                .getAsJsonObject("secretAccounts").getAsJsonObject("302").get("id").getAsString();
        // The page url carries ysgz_account_id and then ysgz_digest; the digest is checked only
        // for presence.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://yb.gzoncloud.example/index.html?ysgz_account_id=" + id + "&ysgz_digest="));
        AppDriver.pageLoads(page);
        // After the load, the page is also sent the account id in a call's data.
        assertEquals(id, AppDriver.pageGot(page).getAsJsonObject("data").get("ysgz_account_id").getAsString());

        driver.front().finish();
        driver.advance(Duration.ofMillis(300));
        route("302"); // now among the user's secret apps: GET, and no authorization screen
        assertTrue(driver.front() instanceof WebActivity);
        // The second open reuses the same id: the stored account is fetched, not created again.
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("ysgz_account_id=" + id + "&"));
    }

    @Test
    public void aLocationRequestAnswersThePageWithTheFix() throws Exception {
        open("301");
        // The shadow location client will answer with this fix. Only the coordinates and the
        // adcode go back to the page; the province and city do not.
        driver.locate(26.6468, 106.6302, "贵州省", "贵阳市", "520115");
        driver.pageSends(page, "authorizdInfoHandler", "{\"authorization\":\"LOCATION\"}");
        JsonObject call = AppDriver.pageGot(page);
        assertEquals("accessTokenHandler", call.get("handlerName").getAsString());
        // The coordinates come back as strings, written as they were given.
        assertEquals("{\"lat\":\"26.6468\",\"lon\":\"106.6302\",\"adcode\":\"520115\"}", call.get("data").toString());
    }

    @Test
    public void theCodeTheScanReadsGoesBackToThePage() throws Exception {
        open("301");
        // The scan screen opens; the code it reads returns as a scanCodeHandler call whose data is
        // the plain string.
        driver.pageSends(page, "scanCodeSucHandler", "{}");
        assertTrue(driver.front() instanceof ScanActivity);
        driver.scan("https://qr.example/1");
        JsonObject call = AppDriver.pageGot(page);
        assertEquals("scanCodeHandler", call.get("handlerName").getAsString());
        assertEquals("https://qr.example/1", call.get("data").getAsString());
    }

    @Test
    public void aShareGoesToTheInstalledAppAndItsResultBackToThePage() throws Exception {
        open("301");
        String share = "{\"title\":\"随手拍\",\"url\":\"https://photo.gzoncloud.example/1\",\"content\":\"路灯坏了\"}";
        driver.pageSends(page, "shareHandler", share);
        tapWechatFriends();
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // WeChat is not installed: its download

        // With a package installed under WeChat's name, the same share goes through, and the page
        // gets shareResHandler with status 1.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(page.getContext().getPackageManager()).installPackage(wechat);
        driver.pageSends(page, "shareHandler", share);
        tapWechatFriends();
        JsonObject call = AppDriver.pageGot(page);
        assertEquals("shareResHandler", call.get("handlerName").getAsString());
        assertEquals(1, call.getAsJsonObject("data").get("status").getAsInt());
    }

    private void tapWechatFriends() throws InterruptedException {
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView targets = sheet.findViewById(R.id.share_recyclerView);
        // Index 1 among the share targets is the WeChat friends entry.
        targets.getChildAt(1).performClick();
        driver.advance(Duration.ofMillis(300));
    }

    @Test
    public void saveWritesTheImageThePageNamesToTheGallery() throws Exception {
        open("301");
        driver.pageSends(page, "save", "{\"type\":\"image\",\"path\":\"gzoncloud/posters\",\"name\":\"poster.jpg\",\"url\":\""
                + AppDriver.server().getBaseUrl() + "images/poster.png?color=C62828\"}");
        File saved = new File(Environment.getExternalStorageDirectory(), "gzoncloud/posters/poster.jpg");
        // The loop both sleeps in real time and advances the clock, so work done off the main
        // looper and work posted back to it can both finish. It stops after 50 rounds, about 5 s,
        // if the success toast never shows.
        for (int i = 0; i < 50 && !"保存图片成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(100);
            driver.advance(Duration.ofMillis(100));
        }
        // The file lands at the path and name the page gave, even though the name ends in .jpg and
        // the served image is a PNG.
        assertTrue(saved.length() > 0);
    }

    @Test
    public void aSaveOfADataUrlTellsTheUserItFailed() throws Exception {
        open("301");
        // A save that gives only a data URL and no url ends in the failure toast.
        driver.pageSends(page, "save", "{\"type\":\"image\",\"path\":\"gzoncloud\",\"name\":\"poster.png\","
                + "\"data\":\"data:image/png;base64,iVBORw0KGgo=\"}");
        // Waits for any toast at all, for up to 50 rounds.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            driver.advance(Duration.ofMillis(100));
        }
        assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoPickedForThePageGoesToItAndStaysAsItWas() throws Exception {
        open("301");
        List<Uri[]> answers = new ArrayList<>();
        // answers::add collects whatever the app returns to the page's file input.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        driver.advance(Duration.ofMillis(100));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1).performClick();
        driver.advance(Duration.ofMillis(100));
        // The bytes are read before the answer, so the test can show that the app hands back the
        // same file without rewriting it.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(Environment.getExternalStorageDirectory(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        byte[] taken = Files.readAllBytes(file.toPath());
        // The picker's result carries the file's Uri, and the page gets exactly that Uri.
        driver.answer(new Intent().setData(Uri.fromFile(file)));
        assertArrayEquals(taken, Files.readAllBytes(file.toPath()));
        assertEquals(Uri.fromFile(file), answers.get(0)[0]);
    }

    @Test
    public void theCameraWithNoStorageAnswersThePageWithNoFile() throws Exception {
        open("301");
        // With storage unmounted the camera has nowhere to write; row 0 of the choice dialog is
        // the camera.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        List<Uri[]> answers = new ArrayList<>();
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        driver.advance(Duration.ofMillis(100));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        driver.advance(Duration.ofMillis(500));
        // Exactly one answer, and it is null: the page's file input is released with no file
        // rather than left waiting.
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }

    @Test
    public void aDownloadNoAppOpensLeavesThePageOpen() throws Exception {
        Activity web = open("301");
        // checkActivities(true) makes starting an intent that nothing resolves throw, as on a
        // device with no browser. The download must then stay on the web app.
        shadowOf(web.getApplication()).checkActivities(true); // no browser here
        shadowOf(page).getDownloadListener().onDownloadStart("https://files.gzoncloud.example/form.pdf", "",
                "attachment; filename=form.pdf", "application/pdf", 1024);
        driver.advance(Duration.ofMillis(100));
        // Identity check: the very same web activity is still in front.
        assertTrue(driver.front() == web);
    }

    @Test
    public void aSecurePageTakesNoScriptOverPlainHttp() throws Exception {
        open("301");
        // In compatibility mode a secure page refuses scripts over plain http; always-allow would
        // fail this check.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, page.getSettings().getMixedContentMode());
    }

    @Test
    public void aForbiddenUrlIsSwallowed() throws Exception {
        open("301");
        WebViewClient client = shadowOf(page).getWebViewClient();
        // true means the WebView does not load the URL. A blocked host is dropped without starting
        // any intent, while a page on the app's own host loads in place (false).
        assertTrue(client.shouldOverrideUrlLoading(page, "https://gamble.example/"));
        assertFalse(client.shouldOverrideUrlLoading(page, "https://photo.gzoncloud.example/2.html"));
        assertTrue(driver.opened.isEmpty());
    }

    @Test
    public void anAppNeedingTheAccountOpensLoginWhileSignedOutAndPreloadsItsPage() throws Exception {
        // App 302 needs the account, so signed out, routing puts login in front of the web app.
        open("302");
        assertTrue(driver.front() instanceof LoginActivity);
        driver.front().finish(); // the user leaves the login: the page stays unloaded
        driver.advance(Duration.ofMillis(300));
        page = driver.front().findViewById(R.id.web_view);
        // The page behind the login never loaded a URL.
        assertEquals(null, shadowOf(page).getLastLoadedUrl());
        Intent service;
        // Other services started since launch are skipped until the preload service, which carries
        // the bare page url with no account query.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(CachePreLoadService.class.getName()));
        assertEquals("https://yb.gzoncloud.example/index.html", service.getStringExtra("preload_url_key"));
    }
}
