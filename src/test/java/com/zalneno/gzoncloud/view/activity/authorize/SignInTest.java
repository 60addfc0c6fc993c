/*
 * Exercises sign-in and account flows from the My tab: SMS login, a wrong code, registration,
 * password login and sign-out, password reset, changing the mobile, a lobby account binding a
 * mobile, and a token the server has signed out. Codes are read from the server's State per mobile
 * and SMS type, so no test depends on a fixed code. Each test checks the screen in front and the
 * UserSession statics, plus either the local requery store or the server's account record.
 */
package com.zalneno.gzoncloud.view.activity.authorize;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.orm.AccountEntity;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import android.widget.CheckBox;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Signing in from the My tab. The app keeps its session in statics, which live on across the tests
 * of a class, so each test starts signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppDriver driver;
    private ReactiveEntityStore<Persistable> store;

    @Before
    public void setUp() throws Exception {
        UserSession.token = null;
        driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        // The app's requery store, read directly to check what sign-in persisted locally.
        store = AndroidApplication.getInstance().getDataStore();
    }

    @Test
    public void smsLoginWithTheCodeTheServerSentSignsInAndStoresTheAccount() throws Exception {
        driver.signIn("13800000001");

        assertTrue(driver.front() instanceof MainActivity);
        assertEquals("5001", UserSession.accountId);
        assertEquals("13800000001", UserSession.mobile);
        // The stored row is keyed by account id, and its token must equal the session's.
        AccountEntity stored = store.findByKey(AccountEntity.class, "5001").blockingGet();
        assertEquals(UserSession.token, stored.getToken());
        assertTrue(AppDriver.visibleTexts(driver.front()).contains("云上贵州"));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndStoresNothing() throws Exception {
        driver.click(R.id.navigation_my);
        driver.click(R.id.linear_sign_login);
        driver.enter(R.id.username, "13800000002");
        driver.click(R.id.authorize_login_btn_verificationcode);
        // Whichever of two codes differs from the one the server issued, so the entry is always
        // wrong: if the server sent 0000, 1111 is typed.
        String wrong = AppDriver.server().getState().code("13800000002", "vt_login").equals("0000") ? "1111" : "0000";
        driver.enter(R.id.authorize_login_verificationcode, wrong);
        driver.click(R.id.login_button);
        driver.advance(Duration.ofSeconds(1));

        // The server's error text is shown as a toast; the app stays on LoginActivity with no
        // token and an empty account table.
        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.front() instanceof LoginActivity);
        assertTrue(UserSession.token == null);
        assertEquals(0, store.count(AccountEntity.class).get().value().intValue());
    }

    /** The server's code for the mobile and type, as its owner reads it in the SMS. */
    private String sms(String mobile, String type) throws Exception {
        return AppDriver.server().getState().code(mobile, type);
    }

    private JsonObject serverAccount(String mobile) throws Exception {
        return AppDriver.server().getState().find("accounts", "mobile", mobile);
    }

    private void openLogin() throws Exception {
        driver.click(R.id.navigation_my);
        driver.click(R.id.linear_sign_login);
    }

    @Test
    public void aNewUserRegistersWithThePrintedCode() throws Exception {
        openLogin();
        driver.click(R.id.sign_button);
        assertTrue(driver.front() instanceof SignActivity);
        driver.enter(R.id.authorize_sign_phonenumber, "13900000001");
        driver.click(R.id.authorize_sign_btn_verificationcode);
        driver.enter(R.id.authorize_sign_verificationcode, sms("13900000001", "vt_regist"));
        driver.enter(R.id.authorize_sign_pawd, "new12345");
        ((CheckBox) driver.front().findViewById(R.id.sing_agree_check)).setChecked(true);
        driver.click(R.id.authorize_sign_in);
        driver.advance(Duration.ofSeconds(1));
        // A dialog follows registration; NEGATIVE answers it and the app goes on to the main
        // screen.
        driver.answerDialog(DialogAction.NEGATIVE);

        assertTrue(driver.front() instanceof MainActivity);
        assertEquals("13900000001", UserSession.mobile);
        // The server keeps the MD5 hex of the password, computed here with the same utility for
        // comparison.
        assertEquals(EncryptUtils.encryptMD5ToString("new12345"), serverAccount("13900000001").get("password").getAsString());
        assertEquals(UserSession.accountId, serverAccount("13900000001").get("accountId").getAsString());
    }

    @Test
    public void passwordLoginThenSignOut() throws Exception {
        openLogin();
        // Password login is reached through this button before the username and password fields
        // are filled; the reset test goes through it too.
        driver.click(R.id.login_fpwd_button);
        driver.enter(R.id.username, "13800000001");
        driver.enter(R.id.password, "abc12345");
        driver.click(R.id.login_button);
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.front() instanceof MainActivity);
        assertEquals("5001", UserSession.accountId);

        driver.click(R.id.linear_accountinfo);
        driver.click(R.id.linear_account_security);
        driver.click(R.id.account_exit);
        driver.answerDialog(DialogAction.POSITIVE);
        // Sign-out leaves the token as an empty string, not null.
        assertEquals("", UserSession.token);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeAndSignsIn() throws Exception {
        openLogin();
        driver.click(R.id.login_fpwd_button);
        driver.click(R.id.forget_pwd);
        driver.enter(R.id.authorize_fogetpwd_phonenumber, "13800000002");
        driver.click(R.id.authorize_fogetpwd_btn_verificationcode);
        // Each flow reads its code under its own SMS type; the reset uses vt_lose_password.
        driver.enter(R.id.authorize_fogetpwd_verificationcode, sms("13800000002", "vt_lose_password"));
        driver.enter(R.id.authorize_fogetpwd_pawd, "reset123");
        driver.enter(R.id.authorize_fogetpwd_sure, "reset123");
        driver.click(R.id.authorize_fogetpwd_in);
        driver.advance(Duration.ofSeconds(1));
        driver.answerDialog(DialogAction.NEGATIVE);

        assertEquals(EncryptUtils.encryptMD5ToString("reset123"), serverAccount("13800000002").get("password").getAsString());
        // After the reset the app is signed in as the second seeded account.
        assertEquals("5002", UserSession.accountId);
    }

    @Test
    public void theMobileIsChangedWithTheCodeSentToTheNewOne() throws Exception {
        driver.signIn("13800000003");
        driver.click(R.id.linear_accountinfo);
        driver.click(R.id.linear_account_security);
        driver.click(R.id.linear_account_security_phonenumber);
        assertTrue(AppDriver.visibleTexts(driver.front()).toString().contains("13800000003"));
        driver.click(R.id.authorize_chagemobile_enter);
        driver.enter(R.id.authorize_chagemobile_phonenumber, "13900000003");
        driver.click(R.id.authorize_cb_btn_verificationcode);
        // The code is requested for and read under the new mobile, with type vt_change_mobile.
        driver.enter(R.id.authorize_chagemobile_verificationcode, sms("13900000003", "vt_change_mobile"));
        driver.click(R.id.authorize_chagemobile_in);
        driver.advance(Duration.ofSeconds(1));

        assertEquals("13900000003", UserSession.mobile);
        // Exactly one local row has the new mobile, and the server's record found by it keeps id
        // 5004, so the mobile moved onto the existing account.
        assertEquals(1, store.count(AccountEntity.class).where(AccountEntity.MOBILE.eq("13900000003")).get().value().intValue());
        assertEquals("5004", serverAccount("13900000003").get("accountId").getAsString());
    }

    @Test
    public void aLobbyAccountWithNoMobileBindsOne() throws Exception {
        openLogin();
        driver.click(R.id.buslobby_login_button);
        driver.enter(R.id.loobr_username, "gzdt_li");
        driver.enter(R.id.password, "lobby123");
        driver.click(R.id.login_button);
        driver.advance(Duration.ofSeconds(1));
        // A lobby account with no mobile is sent on to SignActivity to bind one; no password is
        // entered there.
        assertTrue(driver.front() instanceof SignActivity);
        driver.enter(R.id.authorize_sign_phonenumber, "13900000002");
        driver.click(R.id.authorize_sign_btn_verificationcode);
        driver.enter(R.id.authorize_sign_verificationcode, sms("13900000002", "vt_regist"));
        driver.click(R.id.authorize_sign_in);
        driver.advance(Duration.ofSeconds(1));
        driver.answerDialog(DialogAction.NEGATIVE);

        assertTrue(driver.front() instanceof MainActivity);
        assertEquals("5003", UserSession.accountId);
        assertEquals("13900000002", UserSession.mobile);
        // The server's record found by the new mobile is the lobby account itself.
        assertEquals("5003", serverAccount("13900000002").get("accountId").getAsString());
    }

    @Test
    public void aSignedOutTokenShowsTheSingleLoginDialogAndOkOpensLogin() throws Exception {
        driver.signIn("13800000002");
        // The session ends on the server only while the app still holds the token, so the next
        // request needing it is refused.
        AppDriver.server().getState().signOut(UserSession.token);
        driver.click(R.id.linear_accountinfo);
        driver.advance(Duration.ofSeconds(1));

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's content must be exactly the single-login tip string.
        assertEquals(driver.front().getString(R.string.dialog_singlelogin_tip), dialog.getContentView().getText().toString());
        driver.answerDialog(DialogAction.POSITIVE);
        assertTrue(driver.front() instanceof LoginActivity);
        // OK clears the token to an empty string and opens LoginActivity.
        assertEquals("", UserSession.token);
    }
}
