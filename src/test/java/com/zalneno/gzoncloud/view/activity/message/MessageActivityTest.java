/*
 * Walks the Home tab's message button twice: first signed out, where the list shows its empty
 * text, then signed in. Signed in, the list loads ten messages, fetches an eleventh when pulled
 * past its end, and opens the app a message names. pullUp fakes that drag as a down, move and up
 * touch sequence on the refresh layout. It only makes sense after the list has been scrolled to
 * its last row.
 */
package com.zalneno.gzoncloud.view.activity.message;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Home tab's message button: the signed-in user's system messages, a page at a time. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void aSignedInUserReadsTheMessagesPageByPageAndOpensTheAppOneNames() throws Exception {
        // Clears any session an earlier test in this process left, so the first visit is signed
        // out.
        UserSession.token = null;
        AppDriver driver = new AppDriver();
        AppConstants.prefs.put("hasReadIntro", true);
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
        driver.click(R.id.message_btn);
        assertTrue(AppDriver.visibleTexts(driver.front()).contains("暂无消息"));
        // Closes the message screen and lets 200 ms pass, so the main screen is in front again
        // before signing in.
        driver.front().finish();
        driver.advance(Duration.ofMillis(200));

        driver.signIn("13800000001");
        driver.click(R.id.navigation_home);
        driver.click(R.id.message_btn);
        MessageActivity messages = (MessageActivity) driver.front();
        assertEquals(10, messages.adapter.getItemCount());
        assertEquals("办件进度通知", messages.messages.get(0).getTitle());
        // Brings the last loaded row (index 9) into view, so the pull below happens at the list's
        // end.
        messages.messageRecyclerView.scrollToPosition(9);
        driver.advance(Duration.ofMillis(100));
        pullUp(messages);
        driver.advance(Duration.ofMillis(500));
        // The second page added one message and the list marked its end.
        assertEquals(11, messages.adapter.getItemCount());
        assertTrue(messages.isEnd);

        messages.messageRecyclerView.scrollToPosition(10);
        driver.advance(Duration.ofMillis(100));
        // The eleventh row (position 10) names app 4, which opens as a WebActivity with that id
        // under KEY_APP_ID.
        messages.messageRecyclerView.findViewHolderForAdapterPosition(10).itemView.performClick();
        driver.advance(Duration.ofMillis(500));
        assertTrue(driver.front() instanceof WebActivity);
        assertEquals("4", driver.front().getIntent().getStringExtra(AppConstants.KEY_APP_ID));
    }

    /** Drags a finger up across the list, past its end. */
    private static void pullUp(MessageActivity messages) {
        View layout = messages.messageRefresh;
        long now = SystemClock.uptimeMillis();
        // The drag starts at half the layout's height and ends a third of the height higher; for a
        // 900 px layout that is y 450 to 150. The three events share one down time and are 50 ms
        // apart.
        float y = layout.getHeight() / 2f;
        float to = y - layout.getHeight() / 3f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, to, 0));
    }
}
