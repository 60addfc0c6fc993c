/*
 * Drives web app 301's authorization request through each outcome in one fixed sequence: signed
 * out, then signed in but not certified, then certified with no bound account, then bound, and
 * finally an app id the server rejects. Each ask sends the request over the bridge and returns the
 * last call the page got, so every check reads the answer to the request just made. Later steps
 * depend on the sign-ins, the sign-out and the binding made earlier.
 */
package com.zalneno.gzoncloud.hybrid;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.selratra.jsbridge.BridgeWebView;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.authorize.LoginActivity;
import com.zalneno.gzoncloud.view.activity.template.ServiceAuthorActivity;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The authorization a web app's page asks for (authorizdInfoHandler), in each of its answers. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationTest {

    /**
     * Both are set inside the test; page is replaced every time open301 reopens the web app.
     */
    private AppDriver driver;
    private BridgeWebView page;

    private void open301() throws Exception {
        // Routes app 301 on top of the front activity with account integration "no" and an empty
        // config.
        DeepLinkRouter.route(driver.front(), "https://photo.gzoncloud.example/index.html", "随手拍", "no", "301", "", "");
        driver.advance(Duration.ofSeconds(1));
        // page must be read again after each open, because bridge calls go to the new activity's
        // web view.
        page = driver.front().findViewById(R.id.web_view);
    }

    /** The page asks for the type for app 301; the app's last call to the page. */
    private JsonObject ask(String type) throws Exception {
        return ask(type, "301");
    }

    private JsonObject ask(String type, String appId) throws Exception {
        // The JSON is built by concatenation, so type and appId are inserted as given between
        // quotes.
        driver.pageSends(page, "authorizdInfoHandler", "{\"authorization\":\"" + type + "\",\"appId\":\"" + appId + "\"}");
        return AppDriver.pageGot(page);
    }

    @Test
    public void aWebAppsAuthorizationEndsInEachOfItsAnswers() throws Exception {
        driver = new AppDriver();
        // With the intro marked as read, the launch goes straight on past it.
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        open301();

        // signed out: a type that is not forced is refused, a forced one opens login
        assertEquals("{\"errorCode\":2}", ask("MOBILE").get("data").toString());
        // Only the screen this opens is checked, not the answer.
        ask("ID_CARD");
        assertTrue(driver.front() instanceof LoginActivity);
        driver.logIn("13100000002");
        driver.answerDialog(DialogAction.NEGATIVE); // the offer to certify
        // Signing in reloads the page exactly once, so the page can ask again as the signed-in
        // user.
        assertEquals(1, shadowOf(page).getReloadInvocations());
        // signed in, not certified: not authorized
        assertEquals("{\"errorCode\":3}", ask("ID_CARD").get("data").toString());

        // Leaves the web app and signs out through My, account info, account security and exit,
        // confirming the dialog. The next login is then a different account.
        driver.front().finish();
        driver.click(R.id.navigation_my);
        driver.click(R.id.linear_accountinfo);
        driver.click(R.id.linear_account_security);
        driver.click(R.id.account_exit);
        driver.answerDialog(DialogAction.POSITIVE);
        open301();
        // Signed out again, the forced request reopens login, this time for the certified account.
        ask("ID_CARD");
        driver.logIn("13100000001");

        // certified, no account bound: ServiceAuthorActivity; backing out of it
        ask("ID_CARD");
        assertTrue(driver.front() instanceof ServiceAuthorActivity);
        // The toolbar's home item backs out of the authorization screen without authorizing.
        shadowOf(driver.front()).clickMenuItem(android.R.id.home);
        driver.advance(Duration.ofMillis(300));
        // The refusal reaches the page as a separate accountIdHandler call, not as a reply to the
        // request.
        JsonObject call = AppDriver.pageGot(page);
        assertEquals("accountIdHandler", call.get("handlerName").getAsString());
        assertEquals("{\"errorCode\":4}", call.get("data").toString());

        // authorizing there binds the account, which the page gets
        ask("ID_CARD");
        // Submitting makes the server store a secret account for 301 under this user; its id is
        // the token the page receives.
        driver.click(R.id.autrhorization_submit);
        call = AppDriver.pageGot(page);
        assertEquals("accessTokenHandler", call.get("handlerName").getAsString());
        String token = call.getAsJsonObject("data").get("ysgz_access_token").getAsString();
        // The token must equal the id the server stored under the account's secretAccounts for
        // 301.
        assertEquals(AppDriver.server().getState().find("accounts", "mobile", "13100000001")
                .getAsJsonObject("secretAccounts").getAsJsonObject("301").get("id").getAsString(), token);

        // bound: the page gets it at once
        call = ask("ID_CARD");
        // Now that the account is bound, no authorization screen opens; the web app stays in
        // front.
        assertTrue(driver.front() instanceof WebActivity);
        assertEquals(token, call.getAsJsonObject("data").get("ysgz_access_token").getAsString());

        // the server refuses the binding (no such app): not authorized either
        assertEquals("{\"errorCode\":3}", ask("ID_CARD", "999").get("data").toString());
    }
}
