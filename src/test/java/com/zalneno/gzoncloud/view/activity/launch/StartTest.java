package com.zalneno.gzoncloud.view.activity.launch;

import android.support.v4.view.ViewPager;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.orm.AreaEntity;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertTrue;

/** The start: launcher, splash, intro on a first run, main screen on later runs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsIntroWithTheServersAreasStoredAndLaterRunsShowMain() throws Exception {
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        assertTrue(driver.front() instanceof IntroActivity);
        AreaEntity areas = AndroidApplication.getInstance().getDataStore()
                .findByKey(AreaEntity.class, 0).blockingGet();
        assertTrue(areas.getArealist().contains("贵阳市"));

        ViewPager pager = driver.front().findViewById(R.id.view_pager);
        pager.setCurrentItem(2, false);
        driver.click(R.id.startBtn);
        assertTrue(driver.front() instanceof MainActivity);

        driver.closeAll();
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        assertTrue(driver.front() instanceof MainActivity);
    }
}
