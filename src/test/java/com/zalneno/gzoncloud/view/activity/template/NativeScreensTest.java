/*
 * Opens web app 301 through DeepLinkRouter, makes its page send the bridge's "open" call with a
 * "native:" type, and follows the screen that opens. start() must run first in each test, since
 * pageOpens routes from the main screen the launch leaves in front. The comment test checks both
 * the screens and the comments stored in the server's state. The doings test checks where the
 * intro's enter and close buttons lead.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.selratra.jsbridge.BridgeWebView;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens a web app's page opens through its "native:" links: the app's comments, the doings intro. */
@RunWith(RobolectricTestRunner.class)
public class NativeScreensTest {

    private AppDriver driver;

    /** Opens app 301 from the main screen and has its page open the link with the value. */
    private void pageOpens(String link, String value) throws Exception {
        // Routes from the front activity to the app's page with app id 301, then allows one second
        // for the WebActivity and its BridgeWebView to appear.
        DeepLinkRouter.route(driver.front(), "https://photo.gzoncloud.example/index.html", "随手拍", "no", "301", "", "");
        driver.advance(Duration.ofSeconds(1));
        BridgeWebView page = driver.front().findViewById(R.id.web_view);
        // The JSON body is built by concatenation, so link and value are placed inside quotes
        // exactly as given.
        driver.pageSends(page, "open", "{\"type\":\"" + link + "\",\"value\":\"" + value + "\"}");
    }

    private void start() throws Exception {
        driver = new AppDriver();
        // Marks the intro read, so the three-second launch ends on the main screen.
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
    }

    @Test
    public void aUserWritesAndThenChangesACommentOnTheApp() throws Exception {
        start();
        driver.signIn("13100000002");
        pageOpens("native:Comment", "301");
        Activity comments = driver.front();
        assertTrue(comments instanceof CommentActivity);
        // The app has no comments yet, so the no-data layout is shown.
        assertEquals(View.VISIBLE, comments.findViewById(R.id.nodata_layout).getVisibility());

        driver.click(R.id.comment_submit);
        assertTrue(driver.front() instanceof CommentEditActivity);
        driver.click(R.id.star4);
        driver.enter(R.id.comment_edit_text_summary, "拍照上报很方便");
        // The comment is sent from the edit screen's menu item. A second later the same
        // CommentActivity instance is in front again, showing the new comment.
        shadowOf(driver.front()).clickMenuItem(R.id.action_webview_comment);
        driver.advance(Duration.ofSeconds(1));
        assertEquals(comments, driver.front());
        List<String> texts = AppDriver.visibleTexts(comments);
        // The list now shows the score, the text and the label for changing the comment.
        assertTrue(texts.contains("4分") && texts.contains("拍照上报很方便") && texts.contains("修改评论"));

        driver.click(R.id.comment_submit);
        driver.click(R.id.star5);
        driver.enter(R.id.comment_edit_text_summary, "处理得也很快");
        shadowOf(driver.front()).clickMenuItem(R.id.action_webview_comment);
        driver.advance(Duration.ofSeconds(1));
        texts = AppDriver.visibleTexts(comments);
        assertTrue(texts.contains("5分") && texts.contains("处理得也很快"));
        JsonObject stored = AppDriver.server().getState().find("comments", "appId", "301");
        assertEquals("5102", stored.get("accountId").getAsString());
        // After the change the server holds a single comment for app 301, from account 5102, so
        // editing replaced the first comment rather than adding a second.
        assertEquals(1, AppDriver.server().getState().array("comments").size());
    }

    @Test
    public void theDoingsIntroClosesOrEntersItsItem() throws Exception {
        start();
        pageOpens("native:Doings", "https://act.gzoncloud.example/2024.html");
        assertTrue(driver.front() instanceof DoingsActivity);
        driver.click(R.id.tv_enter);
        assertTrue(driver.front() instanceof WebActivity);
        BridgeWebView item = driver.front().findViewById(R.id.web_view);
        // The enter button opens a WebActivity that loads exactly the URL the page passed as the
        // link's value.
        assertEquals("https://act.gzoncloud.example/2024.html", shadowOf(item).getLastLoadedUrl());

        // Closing that page and waiting 300 ms brings the doings intro back to the front for its
        // close button.
        driver.front().finish();
        driver.advance(Duration.ofMillis(300));
        driver.click(R.id.ic_close);
        assertTrue(driver.front() instanceof WebActivity); // back on the page that opened the intro
    }
}
