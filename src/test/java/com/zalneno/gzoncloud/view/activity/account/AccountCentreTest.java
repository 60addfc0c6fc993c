/*
 * Drives the app through AppDriver against a server whose in-memory State the tests read and
 * change directly, covering the My tab, account info and security, the login log, about and
 * feedback, profile editing with an avatar upload, the region picker and sign-out. setUp clears
 * the token, marks the intro read and launches, so every test starts on the main screen; helpers
 * then sign in, click rows and advance the driver's clock so posted work runs. Assertions check
 * the screen in front, toasts and dialogs, and the server's State or the local requery store.
 * Changes a test makes to shared server data are undone in finally blocks.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.orm.AccountEntity;
import com.zalneno.gzoncloud.data.model.orm.SecretAppsEntity;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.AccountInfoActivity;
import com.zalneno.gzoncloud.view.activity.AccountSecurityActivity;
import com.zalneno.gzoncloud.view.activity.AccoutRenameActivity;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.activity.PersonInfoActivity;
import com.zalneno.gzoncloud.view.activity.SettingActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.component.BadgeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import stubs.server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The My tab and the account centre, from the program's start: each test begins signed out (the
 * session lives in statics across the tests of a class). A test that changes an account signs in
 * one of its own, added to the server's state, so the seeded ones stay as other tests expect.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
    /**
     * A new driver per test, created and launched in setUp.
     */
    private AppDriver driver;
    /**
     * The server's live data: tests edit these JSON objects in place and the app's next requests
     * see the change, as the login log and refused credential tests rely on.
     */
    private State state;

    @Before
    public void setUp() throws Exception {
        // Only the token is cleared here; the other UserSession statics keep whatever an earlier
        // test left, which is why the restart test nulls them itself.
        UserSession.token = null;
        driver = new AppDriver();
        state = AppDriver.server().getState();
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        // Three seconds of driver time lets the start screen pass on to the main screen before any
        // test clicks.
        driver.advance(Duration.ofSeconds(3));
    }

    /** An account of the test's own, with no profile beyond its nickname. */
    private JsonObject account(String mobile) {
        // An account already present for the mobile is reused, so calling this twice, as the login
        // log test does, changes the same object.
        JsonObject account = state.find("accounts", "mobile", mobile);
        if (account == null) {
            account = new JsonObject();
            // The id and nickname take the mobile from index 8 on: a mobile ending in 912 gives
            // accountId 59912. A mobile shorter than 9 characters makes substring throw.
            account.addProperty("accountId", "59" + mobile.substring(8));
            account.addProperty("mobile", mobile);
            account.addProperty("nickname", "测试" + mobile.substring(8));
            account.addProperty("certified", "UNSUBMIT");
            account.add("secretApps", new JsonArray());
            // Only these fields are set, so avatar, city and area are absent until the app saves
            // them; the refusal and cancel tests check that with has().
            state.array("accounts").add(account);
        }
        return account;
    }

    /** Signs the test's own account in and opens its profile screen. */
    private JsonObject openProfile(String mobile) throws InterruptedException {
        // Created before signIn so the account exists in State when the app signs in with its
        // mobile.
        JsonObject account = account(mobile);
        driver.signIn(mobile);
        driver.click(R.id.navigation_my);
        // When signed in, the sign/login row on the My tab opens PersonInfoActivity, as the first
        // test also checks.
        driver.click(R.id.linear_sign_login);
        return account;
    }

    private List<String> texts() {
        return AppDriver.visibleTexts(driver.front());
    }

    private void back() throws InterruptedException {
        // Finishes the front activity directly, then advances half a second so the one beneath
        // resumes and becomes driver.front().
        driver.front().finish();
        driver.advance(Duration.ofMillis(500));
    }

    private void backTo(Activity activity) throws InterruptedException {
        // Each pass removes the front screen, so the given activity must still be open beneath or
        // the loop runs out of screens.
        while (driver.front() != activity) {
            back();
        }
    }

    private void save() throws InterruptedException {
        // Both the profile screen and the feedback screen submit through this menu item, clicked
        // through Robolectric's shadow of the front activity.
        shadowOf(driver.front()).clickMenuItem(R.id.action_person_save);
        driver.advance(Duration.ofMillis(500));
    }

    /** Lets time pass until the condition holds: the OSS SDK uploads on threads of its own. */
    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of a real 50 ms sleep plus 100 ms of driver time, so at most about 5 s
        // of wall time and 10 s of driver time; it returns without failing if the condition never
        // holds, leaving the caller's assertions to catch that.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            driver.advance(Duration.ofMillis(100));
        }
        // A last half second lets work posted once the condition turned true, such as a toast, run
        // before the caller checks.
        driver.advance(Duration.ofMillis(500));
    }

    private static boolean badgeShown(Activity activity, int iconId) {
        // The badge is a BadgeView sibling of the icon inside the icon's parent; the first one
        // found decides, and a frame with none counts as not shown.
        ViewGroup frame = (ViewGroup) activity.findViewById(iconId).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView) {
                return frame.getChildAt(i).getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    /** The user picks a picture from the avatar row, through the camera permission and the picker. */
    private void pickAvatar() throws Exception {
        driver.click(R.id.linear_account_ataver);
        // Advancing lets the row's permission and picker flow reach the point where the driver can
        // answer it.
        driver.advance(Duration.ofMillis(500));
        // A 300 by 200 solid red PNG: the avatar later read back from the server is 200 by 200, so
        // its shape differs from this source.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        File file = new File(driver.front().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // driver.answer hands this Intent back as the picker's result, with the file's Uri as its
        // data.
        driver.answer(new Intent().setData(Uri.fromFile(file)));
        driver.advance(Duration.ofMillis(500));
    }

    @Test
    public void theMyTabShowsTheUserAndOpensItsRows() throws Exception {
        driver.signIn("13800000001");
        driver.click(R.id.navigation_my);
        Activity main = driver.front();
        assertTrue(texts().containsAll(Arrays.asList("云上贵州", "已实名认证")));

        // The invite badge is checked on main's views both before and after the row is opened, the
        // second time while another screen is in front.
        assertTrue(badgeShown(main, R.id.img_invite));
        driver.click(R.id.linear_invite);
        driver.advance(Duration.ofSeconds(1));
        assertFalse(badgeShown(main, R.id.img_invite));
        // The opened screen's Intent, written out with toUri(0), must carry the appid parameter
        // belonging to the row clicked; the office progress row below expects another value.
        assertTrue(driver.front().getIntent().toUri(0).contains("appid=100"));
        backTo(main);
        driver.click(R.id.linear_office_progress);
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.front().getIntent().toUri(0).contains("appid=103"));
        backTo(main);

        driver.click(R.id.linear_frendshare);
        // Friend share opens a dialog rather than a screen; it is dismissed so the next click
        // reaches the activity.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        driver.click(R.id.linear_accountinfo);
        assertTrue(driver.front() instanceof AccountInfoActivity);
        back();
        driver.click(R.id.linear_sign_login);
        assertTrue(driver.front() instanceof PersonInfoActivity);
    }

    @Test
    public void accountInfoOpensProfileSecurityAndCertification() throws Exception {
        driver.signIn("13800000002");
        driver.click(R.id.navigation_my);
        driver.click(R.id.linear_accountinfo);
        // The second seeded account shows the uncertified label on the info screen.
        assertTrue(texts().contains("未实名认证"));
        // rows and screens are parallel arrays: clicking rows[i] must bring an activity of exactly
        // screens[i] to the front, compared by class rather than instanceof.
        int[] rows = {R.id.linear_account_personinfo, R.id.linear_account_security, R.id.linear_account_realname};
        Class<?>[] screens = {PersonInfoActivity.class, AccountSecurityActivity.class, AccoutRenameActivity.class};
        for (int i = 0; i < rows.length; i++) {
            driver.click(rows[i]);
            driver.advance(Duration.ofMillis(500));
            assertEquals(screens[i], driver.front().getClass());
            back();
        }
        // By now the app has stored the account's status under verifiedstatus in lower case; the
        // sign-out test checks the key is removed again.
        assertEquals("unsubmit", AppConstants.prefs.getString("verifiedstatus"));
    }

    @Test
    public void theLoginLogComesTenAPageRefreshesAndShowsWhenThereIsNone() throws Exception {
        // Twelve logs with versions 2.0.1 to 2.0.12, one a day, put on this account's server
        // record before it signs in.
        JsonArray logs = new JsonArray();
        for (int i = 1; i <= 12; i++) {
            JsonObject log = new JsonObject();
            log.addProperty("appVersion", "2.0." + i);
            log.addProperty("systemVersion", "Android9");
            log.addProperty("createTime", String.format("2024-03-%02d 08:00:00", i));
            logs.add(log);
        }
        account("13800000911").add("loginLogs", logs);
        driver.signIn("13800000911");
        driver.click(R.id.navigation_my);
        driver.click(R.id.linear_accountinfo);
        driver.click(R.id.linear_account_security);
        // The security screen masks the mobile to seven stars and its last four digits.
        assertTrue(texts().contains("*******0911"));
        driver.click(R.id.linear_account_security_loginllog);
        driver.advance(Duration.ofSeconds(1));
        RecyclerView list = driver.front().findViewById(R.id.loginlogRecyclerView);
        // The first page holds ten rows.
        assertEquals(10, list.getAdapter().getItemCount());

        // Scrolled to the last of the ten rows before dragging the refresh layout up by 300, which
        // loads the next page.
        list.scrollToPosition(9);
        driver.advance(Duration.ofMillis(500));
        driver.drag(R.id.loginlog_refresh, -300);
        driver.advance(Duration.ofSeconds(1));
        // 13 is one more than the twelve logs added here, and the top row then shows version
        // 2.1.6, which none of them carries, so the list also holds an entry the server had
        // besides these.
        assertEquals(13, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        driver.advance(Duration.ofMillis(500));
        assertTrue(texts().contains("版本号--v2.1.6"));

        // Emptying the logs in State and pulling down refreshes from the first page; the empty
        // answer brings up the no-data layout.
        account("13800000911").add("loginLogs", new JsonArray());
        driver.drag(R.id.loginlog_refresh, 300);
        driver.advance(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, driver.front().findViewById(R.id.nodata_layout).getVisibility());
    }

    @Test
    public void aboutShowsTheVersionAndFeedbackIsSentUnlessEmpty() throws Exception {
        // Counted first, so the new feedback is found at this index whatever earlier tests sent.
        int sent = state.array("feedbacks").size();
        driver.click(R.id.navigation_my);
        driver.click(R.id.linear_about);
        driver.click(R.id.linear_about_our);
        // The about screen shows the version name with a V in front.
        assertTrue(texts().contains("V" + AppConstants.APP_VERSION_NAME));
        back();

        driver.click(R.id.linear_about_suggest);
        // Saving with nothing entered shows a prompt toast and sends nothing, so the feedback
        // count is unchanged.
        save();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, state.array("feedbacks").size());
        // Padded with spaces: the stored description has none, so the app trims the text before
        // sending.
        driver.enter(R.id.recorder_info_edit_text_summary, "  希望增加公积金查询  ");
        save();
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // After a successful send the feedback screen closes back to AboutActivity.
        assertTrue(driver.front() instanceof AboutActivity);
        JsonObject feedback = state.array("feedbacks").get(sent).getAsJsonObject();
        assertEquals("希望增加公积金查询", feedback.get("description").getAsString());
    }

    @Test
    public void everyProfileFieldIsSavedWithTheAvatarAndShownAfterARestart() throws Exception {
        JsonObject account = openProfile("13800000912");

        pickAvatar();
        driver.click(R.id.linear_account_niname);
        driver.enter(R.id.person_info_name, "黔灵山人");
        save();
        driver.click(R.id.linear_account_gender);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(1).performClick();
        driver.click(R.id.linear_account_marry);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().getChildAt(0).performClick();
        driver.click(R.id.linear_account_birthday);
        DatePickerDialog date = (DatePickerDialog) driver.front().getFragmentManager().findFragmentByTag("Datepickerdialog");
        // The picker's months start at zero, so month 6 here is shown and saved as 7, giving
        // 1988-7-9 with no zero padding.
        date.onDayOfMonthSelected(1988, 6, 9);
        date.getDialog().findViewById(R.id.mdtp_ok).performClick();
        driver.click(R.id.linear_account_region);
        // A large upward drag moves the city wheel to its end; the region text and the codes
        // expected below follow from the seeded area tree.
        driver.drag(R.id.city, -10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.box_btn_ok).performClick();
        assertTrue(texts().containsAll(Arrays.asList("黔灵山人", "女", "已婚", "1988-7-9", "贵州省-黔南布依族苗族自治州-都匀市")));
        save();
        // Saving includes the avatar upload, which runs off the main thread; success closes the
        // profile screen, so the wait ends once it is no longer in front.
        waitFor(() -> !(driver.front() instanceof PersonInfoActivity));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Each pair is a field of the server's account and the value the save must have written
        // there: gender and marriage as upper-case constants, the region as codes.
        for (String[] field : new String[][] {{"nickname", "黔灵山人"}, {"gender", "WOMAN"}, {"marriage", "MARRIED"},
                {"birthday", "1988-7-9"}, {"province", "520000"}, {"city", "522700"}, {"area", "522701"}}) {
            assertEquals(field[1], account.get(field[0]).getAsString());
        }
        // The avatar field holds a URL the server serves; the picture read from it is 200 by 200,
        // not the 300 by 200 source.
        try (InputStream avatar = new URL(account.get("avatar").getAsString()).openStream()) {
            BufferedImage image = ImageIO.read(avatar);
            assertEquals(200, image.getWidth());
            assertEquals(200, image.getHeight());
        }
        // a query reads the row; findByKey could answer from the store's cache
        AccountEntity stored = AndroidApplication.getInstance().getDataStore().select(AccountEntity.class)
                .where(AccountEntity.ACCOUNT_ID.eq(account.get("accountId").getAsString())).get().first();
        assertEquals(account.get("avatar").getAsString(), stored.getAvatar());
        assertEquals("13800000912", stored.getMobile());

        // Closing every screen and nulling every session static makes what shows after the next
        // launch come from stored data rather than from memory.
        driver.closeAll();
        UserSession.token = UserSession.nickname = UserSession.avatar = UserSession.gender = UserSession.marriage
                = UserSession.birthday = UserSession.province = UserSession.city = UserSession.area = UserSession.mobile = null;
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        driver.click(R.id.navigation_my);
        assertTrue(texts().contains("黔灵山人"));
        ImageView shown = driver.front().findViewById(R.id.account_my_image_ataver);
        // Glide loads the avatar asynchronously, so the test waits for its drawable type before
        // asserting it.
        waitFor(() -> shown.getDrawable() instanceof GlideDrawable);
        assertTrue(shown.getDrawable() instanceof GlideDrawable);
        driver.click(R.id.linear_sign_login);
        assertTrue(texts().containsAll(Arrays.asList("黔灵山人", "女", "已婚", "1988-7-9", "贵州省-黔南布依族苗族自治州-都匀市")));
    }

    @Test
    public void aRefusedCredentialClosesTheProgressShowsWhyAndSavesNothing() throws Exception {
        // A live reference into State: the upload types the server accepts.
        JsonArray types = state.object("oss").getAsJsonArray("types");
        JsonObject account = openProfile("13800000913");
        pickAvatar();
        // Removed only after the picture is picked, so the refusal comes at save time; finally
        // puts the type back so later tests can upload.
        types.remove(new JsonPrimitive("avatar"));
        try {
            save();
            driver.advance(Duration.ofSeconds(1));
        } finally {
            types.add("avatar");
        }
        // The server's refusal text is shown as a toast, the progress dialog is closed, the
        // profile screen stays open and the account gains no avatar.
        assertEquals("不支持的上传类型", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(driver.front() instanceof PersonInfoActivity);
        assertFalse(account.has("avatar"));
    }

    @Test
    public void aRegionCancelledInThePickerIsNotSaved() throws Exception {
        JsonObject account = openProfile("13800000916");
        driver.click(R.id.linear_account_region);
        driver.drag(R.id.city, -10000);
        // Cancelling after moving the wheel leaves the region unchanged: the save still succeeds
        // but writes neither city nor area.
        ShadowDialog.getLatestDialog().findViewById(R.id.box_btn_cancel).performClick();
        save();
        waitFor(() -> !(driver.front() instanceof PersonInfoActivity));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(account.has("city"));
        assertFalse(account.has("area"));
    }

    @Test
    public void theRegionPickerTakesAreasWhoseFirstCityHasNoDistricts() throws Exception {
        JsonObject areas = state.object("areas");
        // The first city of the first province in the server's area tree.
        JsonObject firstCity = areas.getAsJsonArray("provinces").get(0).getAsJsonObject()
                .getAsJsonArray("children").get(0).getAsJsonObject();
        String time = areas.get("updateTime").getAsString();
        // With its districts removed, the picker's default selection is a city that has no area
        // list.
        JsonElement districts = firstCity.remove("children");
        areas.addProperty("updateTime", "2099-01-01 00:00:00"); // newer than the tree the start stored
        try {
            openProfile("13800000917");
            driver.click(R.id.linear_account_region); // the picker asks for the changed tree
            ShadowDialog.getLatestDialog().findViewById(R.id.box_btn_cancel).performClick();
            driver.click(R.id.linear_account_region);
            // The second opening confirms with the defaults, so the region text has only province
            // and city, with no third part.
            ShadowDialog.getLatestDialog().findViewById(R.id.box_btn_ok).performClick();
        } finally {
            // Restored whatever happens, so the shared tree and its time are as seeded for the
            // other tests.
            firstCity.add("children", districts);
            areas.addProperty("updateTime", time);
        }
        assertTrue(texts().contains("贵州省-贵阳市"));
    }

    @Test
    public void signingOutEndsTheSessionAndClearsTheAccount() throws Exception {
        driver.signIn("13800000001");
        // Kept so that afterwards a plain request carrying it can be shown to get 401 from the
        // server.
        String token = UserSession.token;
        // Signing in sets a push alias equal to the account id of the first seeded account.
        assertTrue(aliases().contains("5001"));
        driver.click(R.id.navigation_my);
        driver.click(R.id.linear_accountinfo);
        driver.click(R.id.linear_account_security);
        driver.click(R.id.account_exit);
        // POSITIVE confirms the sign-out dialog; the app then returns to the main screen showing
        // the sign-in label.
        driver.answerDialog(DialogAction.POSITIVE);

        assertTrue(driver.front() instanceof MainActivity);
        assertTrue(texts().contains("登录/注册"));
        HttpURLConnection session = (HttpURLConnection) new URL(AppDriver.server().getBaseUrl() + "api/accounts").openConnection();
        session.setRequestProperty("token", token);
        assertEquals(401, session.getResponseCode());
        // Both local tables are emptied and the verified status key removed from prefs.
        assertEquals(0, AndroidApplication.getInstance().getDataStore().count(AccountEntity.class).get().value().intValue());
        assertEquals(0, AndroidApplication.getInstance().getDataStore().count(SecretAppsEntity.class).get().value().intValue());
        assertFalse(AppConstants.prefs.contains("verifiedstatus"));
        assertFalse(aliases().contains("5001"));
    }

    /** The push aliases the app has set (the MiPush stand-in records them). */
    private Set<String> aliases() {
        // Read from the front activity's mipush preferences; an empty set when nothing has been
        // stored.
        return driver.front().getSharedPreferences("mipush", 0).getStringSet("aliases", Collections.<String>emptySet());
    }

    @Test
    public void theScreensNothingOpensShowTheirLayouts() {
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(AccountPhoneActivity.class, RenameResultActivity.class,
                ShareActivity.class, SettingActivity.class)) {
            // Built directly with Robolectric rather than the driver; setup runs each through
            // create, start and resume, and the check is only that its content view has children.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }
}
