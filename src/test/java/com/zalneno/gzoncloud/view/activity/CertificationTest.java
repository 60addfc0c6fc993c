/*
 * Tests real-name certification reached from My, account info and real name, for server accounts
 * in each certification state. setUp clears the session and launches past the intro.
 * openCertification signs in and opens the screen. pickPhoto and uploadPhotos drive the ID-photo
 * route through the picker and the OSS uploads to the stub server. Results are read from screen
 * texts, the verifiedstatus preference, toasts, driver.opened and the server's stored account.
 */
package com.zalneno.gzoncloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.google.gson.JsonObject;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.account.IdPhotoActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name certification from the My tab: its states, the Zhima route and the ID-photo route. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // The session is static and shared by tests in one process; clearing it makes each test
        // start signed out.
        UserSession.token = null;
        driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
    }

    /** Signs the user in and opens My tab, account info, real name: the texts it shows. */
    private List<String> openCertification(String mobile) throws Exception {
        driver.signIn(mobile);
        driver.click(R.id.linear_accountinfo);
        driver.click(R.id.linear_account_realname);
        driver.advance(Duration.ofSeconds(1));
        return AppDriver.visibleTexts(driver.front());
    }

    private String text(int viewId) {
        // Reads a text field of the front activity; it is used to check that a rejected form comes
        // back filled.
        return ((TextView) driver.front().findViewById(viewId)).getText().toString();
    }

    @Test
    public void eachAccountSeesItsStateAndARejectedOneTriesAgainWithTheFormFilled() throws Exception {
        // Each row holds an account, the status the screen stores in verifiedstatus, and a text
        // the screen must show. A passed account shows its ID number.
        String[][] states = {
                {"13200000006", "unsubmit", "支付宝芝麻认证"},
                {"13200000002", "wait", "认证资料已提交，请等待审核"},
                {"13200000003", "pass", "520101197807080036"},
                {"13200000004", "reject", "证件照模糊，请重新上传"}};
        for (String[] state : states) {
            assertTrue(openCertification(state[0]).contains(state[2]));
            assertEquals(state[1], AppConstants.prefs.getString("verifiedstatus"));
            // Only the rejected account's retry is checked: the form reopens with the name and ID
            // number submitted before.
            if (state[1].equals("reject")) {
                driver.click(R.id.real_realname);
                assertEquals("李驳", text(R.id.user_rename));
                assertEquals("520112199506120047", text(R.id.user_idcard));
            }
            // Closes the screen and signs out through account security, so the next row signs in
            // fresh.
            driver.front().finish();
            driver.click(R.id.linear_account_security);
            driver.click(R.id.account_exit);
            driver.answerDialog(DialogAction.POSITIVE);
        }
    }

    @Test
    public void theZhimaRouteOpensAlipayAndItsReturnReloadsTheStatus() throws Exception {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "com.alipay.mobile.quinox.SchemeLauncherActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
        openCertification("13200000001");
        driver.enter(R.id.user_rename, "赵芝");
        driver.enter(R.id.user_idcard, "520102199203150019");
        driver.click(R.id.btn_rename);
        driver.advance(Duration.ofSeconds(1));

        // The last intent opened has an alipays: URI whose url parameter holds a nested URL. Its
        // return_url is opened as Alipay would do on returning.
        Uri opened = driver.opened.get(driver.opened.size() - 1).getData();
        assertEquals("alipays", opened.getScheme());
        String back = Uri.parse(opened.getQueryParameter("url")).getQueryParameter("return_url");
        driver.open(back);
        driver.advance(Duration.ofSeconds(1));

        // The return brings back the certification screen, reloaded from the server: the status is
        // now pass and the ID number is shown.
        assertTrue(driver.front() instanceof AccoutRenameActivity);
        assertTrue(AppDriver.visibleTexts(driver.front()).contains("520102199203150019"));
        assertEquals("pass", AppConstants.prefs.getString("verifiedstatus"));
    }

    @Test
    public void anInvalidIdIsRefusedAndWithoutAlipayItsDownloadIsOffered() throws Exception {
        openCertification("13200000006");
        driver.click(R.id.select_type);
        driver.enter(R.id.user_rename, "周未");
        // 17 digits instead of 18, so the toast refuses it before anything is sent.
        driver.enter(R.id.user_idcard, "52010319930101006");
        driver.click(R.id.btn_rename);
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());

        // With 18 digits and no Alipay registered, a download offer appears; accepting opens
        // Alipay's mobile site.
        driver.enter(R.id.user_idcard, "520103199301010067");
        driver.click(R.id.btn_rename);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("未安装支付宝，是否去下载？", offer.getContentView().getText().toString());
        driver.answerDialog(DialogAction.POSITIVE);
        assertEquals("https://m.alipay.com", driver.opened.get(driver.opened.size() - 1).getDataString());
    }

    @Test
    public void signedOutTheScreenSignsInAndReloadsWithoutOpeningASecondOne() throws Exception {
        Activity rename = driver.open("gzoncloud://certification");
        driver.advance(Duration.ofSeconds(1));
        assertTrue(rename instanceof AccoutRenameActivity);
        driver.logIn("13200000006");
        driver.answerDialog(DialogAction.POSITIVE);

        // After signing in and confirming, the same instance is in front, not a second
        // certification screen.
        assertTrue(driver.front() == rename);
        assertFalse(UserSession.token == null || UserSession.token.isEmpty());
        // The reload after sign-in reports that this account has not started Zhima certification.
        assertEquals("未发起芝麻认证", ShadowToast.getTextOfLatestToast());
    }

    /** Picks a photo for the ID-photo slot: its example, the camera permission, the picker. */
    private void pickPhoto(int slot) throws Exception {
        // A 4×4 JPEG in the app's files stands for the user's photo; each call overwrites it.
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        driver.click(slot);
        // NEUTRAL answers the example dialog; answer then hands the photo back as the picker's
        // result.
        driver.answerDialog(DialogAction.NEUTRAL);
        driver.answer(new Intent().setData(Uri.fromFile(photo)));
    }

    /** Submits the photos and waits while the loading dialog shows the OSS SDK's uploads. */
    private void uploadPhotos() throws Exception {
        driver.click(R.id.btn_rename);
        // Waits while the ID-photo screen is in front and its latest dialog shows, for up to 200
        // rounds of a 50 ms sleep and a 100 ms advance.
        for (int i = 0; i < 200 && driver.front() instanceof IdPhotoActivity && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            driver.advance(Duration.ofMillis(100));
        }
    }

    @Test
    public void threePhotosGoUpAndTheAccountWaitsButAFailedOneIsShownAndNotSubmitted() throws Exception {
        openCertification("13200000005");
        driver.enter(R.id.user_rename, "吴照");
        driver.enter(R.id.user_idcard, "520102198809090052");
        // Submitting the filled form here leads to the ID-photo screen.
        driver.click(R.id.btn_rename);
        assertTrue(driver.front() instanceof IdPhotoActivity);
        pickPhoto(R.id.linear_realname_postgraph);
        pickPhoto(R.id.linear_realname_reversegraph);
        pickPhoto(R.id.linear_realname_handgraph);
        // the picker's copy of the hand-held photo is gone before it goes up
        File[] picked = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.startsWith("imgsel_"));
        java.util.Arrays.sort(picked);
        assertTrue(picked[picked.length - 1].delete());

        uploadPhotos();
        ImageView hand = driver.front().findViewById(R.id.status_hand);
        // The failed slot shows the not-passed mark, and nothing is submitted: the server still
        // has UNSUBMIT.
        assertEquals(R.mipmap.tip_rename_unpass, shadowOf(hand.getDrawable()).getCreatedFromResId());
        JsonObject account = AppDriver.server().getState().find("accounts", "mobile", "13200000005");
        assertEquals("UNSUBMIT", account.get("certified").getAsString());

        // Picking the hand photo again lets all three go up. The same account object read before
        // then reads wait.
        pickPhoto(R.id.linear_realname_handgraph);
        uploadPhotos();
        assertEquals("wait", account.get("certified").getAsString());
        for (String photo : new String[] {"front", "reverse", "hand"}) {
            String url = account.getAsJsonObject("certificate").get(photo).getAsString();
            // Each stored photo URL points to the stub server's oss/certificate/ path with the
            // 5205- prefix.
            assertTrue(url.startsWith(AppDriver.server().getBaseUrl() + "oss/certificate/5205-"));
        }
        // After a complete upload the app returns to account info.
        assertTrue(driver.front() instanceof AccountInfoActivity);
    }
}
