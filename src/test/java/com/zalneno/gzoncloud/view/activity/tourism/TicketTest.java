/*
 * Every test starts on the main screen and reaches the ticket screens through openNative, which
 * routes a "native:" link as a page would. clickInRow, back and pickDate each let a second pass,
 * so the next screen or the server's answer is in place before asserting. shows searches the
 * activity's visible texts joined together. One ticket on a Saturday is expected at 180.0 and two
 * on a Monday at 320.0, or 160.0 each. With Alipay chosen, paying ends in an error toast, and the
 * order stays unpaid until it is cancelled from my orders.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.activity.pay.PayActivity;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tickets from a page's native link: the lists, a product, the order form and its prices; a
 * signed-in user's order, its payment (no Alipay or WeChat app here) and my orders.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        // Sets only the intro flag; other preferences are left as earlier tests in this class
        // stored them.
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
    }

    /** Opens a screen as a page's "native:" link does. */
    private Activity openNative(String name) throws Exception {
        // The other five arguments are empty strings; the link alone selects the screen.
        DeepLinkRouter.route(driver.front(), "native:" + name, "", "", "", "", "");
        driver.advance(Duration.ofSeconds(1));
        return driver.front();
    }

    /** Taps a row of a list of the activity in front, or the view of the row when viewId isn't 0. */
    private void clickInRow(int listId, int position, int viewId) throws Exception {
        RecyclerView rows = driver.front().findViewById(listId);
        // viewId 0 clicks the whole row; any other id clicks that view inside the row.
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        driver.advance(Duration.ofSeconds(1));
    }

    private void back() throws Exception {
        driver.front().onBackPressed();
        driver.advance(Duration.ofSeconds(1));
    }

    /** True when a text shown in the activity holds the given text. */
    private static boolean shows(Activity activity, String text) {
        // Joining with newlines keeps a match from running across two texts, unless the searched
        // text itself holds a newline.
        return String.join("\n", AppDriver.visibleTexts(activity)).contains(text);
    }

    /** The user picks the day in the travel-date picker and taps OK. */
    private void pickDate(LocalDate day) throws Exception {
        driver.click(R.id.datetime);
        // The picker is found by the tag it is shown under, "Datepickerdialog".
        DatePickerDialog picker = (DatePickerDialog) driver.front().getFragmentManager()
                .findFragmentByTag("Datepickerdialog");
        // The month is passed zero-based, as java.util.Calendar counts it, so LocalDate's 1 to 12
        // is lowered by one.
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // Taps the dialog's OK button to confirm the selected day, as a user would.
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
        // Dragging the refresh layout up by 300 at the end of the first page loads one more
        // product: 10 rows become 11.
        driver.drag(R.id.scenicsport_refresh, -300);
        driver.advance(Duration.ofSeconds(1));
        assertEquals(11, rows.getAdapter().getItemCount());

        rows.scrollToPosition(0);
        driver.advance(Duration.ofMillis(200));
        clickInRow(R.id.scenicsportrecyclerView, 0, 0);
        Activity product = driver.front();
        assertTrue(product instanceof ProductdetailsActivity);
        assertTrue(shows(product, "黄果树瀑布门票") && shows(product, "黄果树瀑布景区简介。"));
        driver.click(R.id.product_traffic1no);
        assertTrue(shows(product, "贵阳出发，高速约2小时可达黄果树瀑布。"));

        driver.click(R.id.ticket_detail_prebuy);
        assertTrue(driver.front() instanceof OrderActivity);
        // Submitting with no date chosen shows a toast and keeps the order form in front.
        driver.click(R.id.order_submit);
        assertEquals("请选择出行日期", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.front() instanceof OrderActivity);

        // TemporalAdjusters.next picks the first Saturday strictly after today, so the travel date
        // is always in the future.
        pickDate(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY)));
        assertTrue(shows(driver.front(), AppConstants.SYMBOL_YUAN + "180.0") && shows(driver.front(), "成人票"));
    }

    @Test
    public void theHolidayToursListShowsTheTours() throws Exception {
        Activity list = openNative("Grouptour");
        assertTrue(list instanceof GrouptourActivity);
        RecyclerView rows = list.findViewById(R.id.grouptour_recyclerView);
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void aSignedInUserOrdersTwoTicketsPaymentEndsUnpaidAndTheOrderIsCancelled() throws Exception {
        driver.signIn("13800000001");
        openNative("ScenicspotTicket");
        clickInRow(R.id.scenicsportrecyclerView, 0, 0);
        driver.click(R.id.ticket_detail_prebuy);
        // Raises the ticket count to two, which the payment screen later shows as "2张".
        driver.click(R.id.btn_add);
        pickDate(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)));
        assertTrue(shows(driver.front(), AppConstants.SYMBOL_YUAN + "320.0"));
        driver.click(R.id.order_submit);
        Activity pay = driver.front();
        assertTrue(pay instanceof PayActivity);
        assertTrue(shows(pay, "2张") && shows(pay, AppConstants.SYMBOL_YUAN + "320.0"));

        // Confirming before a pay way is chosen opens a dialog, which is dismissed before Alipay
        // is picked.
        driver.click(R.id.pay_way_sure);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        driver.click(R.id.layout_alipay);
        // Cleared so the loop below waits for a toast raised by this payment only.
        ShadowToast.reset();
        driver.click(R.id.pay_way_sure);
        // Polls up to 300 times, each round sleeping 100 ms of real time and advancing the looper
        // 100 ms, about thirty seconds in all, until a toast appears.
        for (int i = 0; i < 300 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            driver.advance(Duration.ofMillis(100));
        }
        assertEquals("系统繁忙，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.front() == pay);

        back();
        back();
        // After the two backs, the front screen's menu holds the my-orders item.
        shadowOf(driver.front()).clickMenuItem(R.id.action_titket_order);
        driver.advance(Duration.ofSeconds(1));
        assertTrue(driver.front() instanceof MyOrderActivity);
        assertTrue(shows(driver.front(), "黄果树瀑布门票") && shows(driver.front(), "待付款"));
        clickInRow(R.id.myorder_recyclerView, 0, 0);
        Activity detail = driver.front();
        assertTrue(detail instanceof OrderDetailActivity);
        // The detail lists the product, the total 320.00, the count 2, the buyer's name and phone,
        // and the unpaid status.
        assertTrue(AppDriver.visibleTexts(detail).containsAll(
                Arrays.asList("黄果树瀑布门票", "320.00", "2", "王云", "13800000001", "待付款")));
        back();
        // The row's buy button reopens payment for the same two-ticket order.
        clickInRow(R.id.myorder_recyclerView, 0, R.id.ticket_buy);
        assertTrue(driver.front() instanceof PayActivity && shows(driver.front(), "2张"));
        back();

        View cancel = ((RecyclerView) driver.front().findViewById(R.id.myorder_recyclerView))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ticket_buy_cancle);
        cancel.performClick();
        // Both taps happen before the clock advances. After it advances, the latest toast reports
        // the cancellation and the row shows the cancelled status.
        cancel.performClick();
        driver.advance(Duration.ofSeconds(1));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(shows(driver.front(), "已取消"));
    }
}
