/*
 * Launches to the main screen, then starts OfficeDisActivity with an area id and name as extras,
 * and checks that it lists that area's districts. Tapping a row and confirming the dialog must
 * destroy the picker and hand back the chosen district's id and name in its result intent.
 */
package com.zalneno.gzoncloud.view.activity.office;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The office site picker, started by intent: the sites of the area from the start's area tree. */
@RunWith(RobolectricTestRunner.class)
public class OfficeSitesTest {

    @Test
    public void thePickerListsTheAreasSitesAndHandsBackTheChosenOne() throws Exception {
        AppDriver driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        // Started from the front activity, so the picker opens on top of the main screen.
        driver.front().startActivity(new Intent(driver.front(), OfficeDisActivity.class)
                .putExtra("areaid", "520100").putExtra("areaname", "贵阳市"));
        driver.advance(Duration.ofMillis(500));
        Activity picker = driver.front();
        List<String> texts = AppDriver.visibleTexts(picker);
        assertTrue(texts.contains("南明区") && texts.contains("云岩区"));

        ((RecyclerView) picker.findViewById(R.id.recyview_office_areasite)).getChildAt(1).performClick();
        driver.advance(Duration.ofMillis(300));
        // The tapped child 1 is the second row shown, which the asserts below expect to be
        // district 520103; the dialog's positive action confirms it.
        driver.answerDialog(DialogAction.POSITIVE);
        assertTrue(picker.isDestroyed());
        // The expected result code is 0, the value of Activity.RESULT_CANCELED, while the result
        // intent's extras carry the choice.
        assertEquals(0, shadowOf(picker).getResultCode());
        assertEquals("520103", shadowOf(picker).getResultIntent().getStringExtra("areaid"));
        assertEquals("云岩区", shadowOf(picker).getResultIntent().getStringExtra("areaname"));
    }
}
