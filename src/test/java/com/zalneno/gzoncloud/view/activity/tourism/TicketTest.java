package com.zalneno.gzoncloud.view.activity.tourism;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tickets from a page's native link: the lists, a product, the order form and its prices. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
    }

    /** Opens a screen as a page's "native:" link does. */
    private Activity openNative(String name) throws Exception {
        DeepLinkRouter.route(driver.front(), "native:" + name, "", "", "", "", "");
        driver.advance(Duration.ofSeconds(1));
        return driver.front();
    }

    /** True when a text shown in the activity holds the given text. */
    static boolean shows(Activity activity, String text) {
        return String.join("\n", AppDriver.visibleTexts(activity)).contains(text);
    }

    /** The user picks the day in the travel-date picker and taps OK. */
    static void pickDate(AppDriver driver, LocalDate day) throws Exception {
        driver.click(R.id.datetime);
        DatePickerDialog picker = (DatePickerDialog) driver.front().getFragmentManager()
                .findFragmentByTag("Datepickerdialog");
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        driver.advance(Duration.ofSeconds(1));
    }

    @Test
    public void theTicketListPagesOpensAProductAndItsTabs() throws Exception {
        Activity list = openNative("ScenicspotTicket");
        assertTrue(list instanceof ScenicspotTicketActivity);
        RecyclerView rows = list.findViewById(R.id.scenicsportrecyclerView);
        assertEquals(10, rows.getAdapter().getItemCount());

        rows.scrollToPosition(9);
        driver.advance(Duration.ofMillis(200));
        driver.drag(R.id.scenicsport_refresh, -300);
        driver.advance(Duration.ofSeconds(1));
        assertEquals(11, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        driver.advance(Duration.ofMillis(200));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        driver.advance(Duration.ofSeconds(1));
        Activity product = driver.front();
        assertTrue(product instanceof ProductdetailsActivity);
        assertTrue(shows(product, "黄果树瀑布门票") && shows(product, "黄果树瀑布景区简介。"));
        driver.click(R.id.product_traffic1no);
        assertTrue(shows(product, "贵阳出发，高速约2小时可达黄果树瀑布。"));

        driver.click(R.id.ticket_detail_prebuy);
        assertTrue(driver.front() instanceof OrderActivity);
        driver.click(R.id.order_submit);
        assertEquals("请选择出行日期", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.front() instanceof OrderActivity);

        pickDate(driver, LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)));
        assertTrue(shows(driver.front(), AppConstants.SYMBOL_YUAN + "180.0") && shows(driver.front(), "成人票"));
    }

    @Test
    public void theHolidayToursListShowsTheTours() throws Exception {
        Activity list = openNative("Grouptour");
        assertTrue(list instanceof GrouptourActivity);
        RecyclerView rows = list.findViewById(R.id.grouptour_recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
