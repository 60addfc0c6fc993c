package com.zalneno.gzoncloud.view.activity.authorize;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.orm.AccountEntity;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        store = AndroidApplication.getInstance().getDataStore();
    }

    @Test
    public void smsLoginWithTheCodeTheServerSentSignsInAndStoresTheAccount() throws Exception {
        driver.signIn("13800000001");

        assertTrue(driver.front() instanceof MainActivity);
        assertEquals("5001", UserSession.accountId);
        assertEquals("13800000001", UserSession.mobile);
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
        String wrong = AppDriver.server().getState().code("13800000002", "vt_login").equals("0000") ? "1111" : "0000";
        driver.enter(R.id.authorize_login_verificationcode, wrong);
        driver.click(R.id.login_button);
        driver.advance(Duration.ofSeconds(1));

        assertEquals("验证码错误或已过期", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.front() instanceof LoginActivity);
        assertTrue(UserSession.token == null);
        assertEquals(0, store.count(AccountEntity.class).get().value().intValue());
    }
}
