/*
 * Each test starts from cleared preferences with the intro marked read and the main screen in
 * front. It then reaches SearchActivity through the home box or the voice button. type fills the
 * box and fires the keyboard's search action, tap clicks a row by adapter position, and pull drags
 * the refresh layout. Each of these lets 500 ms pass, so the server's answer is shown before the
 * asserts. rows and texts read only the rows currently laid out, and the history is checked in the
 * "searchhistory" preference as a JSON array, newest first.
 */
package com.zalneno.gzoncloud.view.activity.search;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.start.AppDriver;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search from the home tab's box and from the main screen's voice button, against the server. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // Clearing first drops any history or flags earlier tests stored; the intro flag is then
        // set so the launch ends on the main screen.
        AppConstants.prefs.clear();
        AppConstants.prefs.put("hasReadIntro", true);
        driver = new AppDriver();
        driver.launch();
        driver.advance(Duration.ofSeconds(3));
    }

    private SearchActivity openSearch() throws Exception {
        driver.click(R.id.search_home_btn);
        return (SearchActivity) driver.front();
    }

    @Test
    public void aHotWordShowsMatchingAppsPageByPageHighlightedAndATapOpensOne() throws Exception {
        SearchActivity search = openSearch();
        // Hot words come in this fixed order. Index 2 is the third word, the keyword the highlight
        // check below expects.
        assertEquals(Arrays.asList("社保", "公积金", "查询", "违章", "挂号", "缴费"), texts(search.rvHots));
        tap(search.rvHots, 2);
        assertEquals(10, search.searchResultAdapter.getItemCount());
        assertTrue(rows(search).size() > 0);
        for (TextView name : rows(search)) {
            Spanned text = (Spanned) name.getText();
            // In each shown name, the first colour span covers exactly the matched keyword.
            ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
            assertEquals("查询", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        search.searchRecy.scrollToPosition(9);
        driver.advance(Duration.ofMillis(100));
        // From row 9, the last row of the first page, an upward drag loads more: 10 items become
        // 12.
        pull(search, -1);
        assertEquals(12, search.searchResultAdapter.getItemCount());
        search.searchRecy.scrollToPosition(0);
        driver.advance(Duration.ofMillis(100));
        // A downward drag from the top reloads the first page, so the count falls back to 10.
        pull(search, 1);
        assertEquals(10, search.searchResultAdapter.getItemCount());

        // Read before the tap, because the opened app must become the newest entry of recentApps.
        String appId = search.results.get(2).getAppId();
        tap(search.searchRecy, 2);
        assertTrue(driver.front() instanceof WebActivity);
        assertEquals(appId, AppConstants.recentApps.getFirst().getAppId());
    }

    @Test
    public void theHistoryKeepsTheFourNewestWordsNewestFirstAndSearchesAgain() throws Exception {
        SearchActivity search = openSearch();
        // Six searches with a repeat. Typed in the order A, B, C, D, E, B, they leave B, E, D, C,
        // newest first: A falls off at four, and the older B is not kept twice.
        for (String word : new String[] {"社保", "公积金", "违章", "挂号", "缴费", "公积金"}) {
            type(search, word);
        }
        search.micSearchView.getIvClear().performClick();
        driver.advance(Duration.ofMillis(100));
        assertEquals(Arrays.asList("公积金", "缴费", "挂号", "违章"), texts(search.rvHistory));

        // History row 2 is the third newest word; tapping it puts the word back in the box and
        // runs the search again.
        tap(search.rvHistory, 2);
        assertEquals("挂号", search.micSearchView.getEtSearch().getText().toString());
        assertEquals(View.VISIBLE, search.layoutSearchResult.getVisibility());
        assertEquals("预约挂号", rows(search).get(0).getText().toString());

        search.micSearchView.getIvClear().performClick();
        driver.click(R.id.clear_history);
        // The clear button's confirmation dialog is answered with its positive action.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        driver.advance(Duration.ofMillis(100));
        assertEquals(View.GONE, search.searchHistory.getVisibility());
        assertTrue(AppConstants.prefs.getString("searchhistory").isEmpty());
    }

    @Test
    public void aSpokenWordOpensTheSearchWithItsResultsAndJoinsTheHistory() throws Exception {
        // One word is already stored, so the test can check that the spoken word goes in front of
        // it.
        AppConstants.prefs.put("searchhistory", "[\"社保\"]");
        // Sets the recognizer's result before the voice button is clicked.
        RecognizerDialog.speak("公积金");
        driver.click(R.id.navigation_speech);
        SearchActivity search = (SearchActivity) driver.front();
        assertEquals("公积金", search.micSearchView.getEtSearch().getText().toString());
        assertEquals("公积金查询", rows(search).get(0).getText().toString());
        assertEquals("[\"公积金\",\"社保\"]", AppConstants.prefs.getString("searchhistory"));
    }

    @Test
    public void aSentenceTheServiceHandsOnInPartsIsSearchedWhole() throws Exception {
        // The result arrives in two parts; the box and the history get one joined word, not two
        // entries.
        RecognizerDialog.speak("公积金", "查询");
        driver.click(R.id.navigation_speech);
        SearchActivity search = (SearchActivity) driver.front();
        assertEquals("公积金查询", search.micSearchView.getEtSearch().getText().toString());
        assertEquals("[\"公积金查询\"]", AppConstants.prefs.getString("searchhistory"));
    }

    @Test
    public void aBracketFindsNothingWithoutACrashAndAnEmptyKeywordStartsNoSearch() throws Exception {
        SearchActivity search = openSearch();
        // An empty keyword keeps the hot words shown, shows no no-data layout and adds nothing to
        // the history.
        type(search, "");
        assertEquals(View.VISIBLE, search.layoutSearchHot.getVisibility());
        assertEquals(View.GONE, search.nodataLayout.getVisibility());
        assertTrue(AppConstants.prefs.getString("searchhistory").isEmpty());

        // A lone bracket is searched and yields the no-data layout rather than a crash.
        type(search, "(");
        assertEquals(View.VISIBLE, search.nodataLayout.getVisibility());
        assertEquals(View.GONE, search.layoutSearchHot.getVisibility());
    }

    /** Types the word into the search box and presses the keyboard's search key. */
    private void type(SearchActivity search, String word) throws Exception {
        EditText field = search.micSearchView.getEtSearch();
        field.setText(word);
        // Fires the search action on the field directly, as the keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.advance(Duration.ofMillis(500));
    }

    private void tap(RecyclerView list, int position) throws Exception {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        driver.advance(Duration.ofMillis(500));
    }

    /** Drags a finger down (1) or up (-1) across the result list. */
    private void pull(SearchActivity search, int direction) throws Exception {
        View layout = search.searchRefresh;
        long now = SystemClock.uptimeMillis();
        float y = layout.getHeight() / 2f;
        // direction -1 drags up and 1 drags down, by a third of the height from the middle. For a
        // 900 px layout, y 450 moves to 150 or to 750.
        float to = y + direction * layout.getHeight() / 3f;
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, to, 0));
        driver.advance(Duration.ofMillis(500));
    }

    private static List<TextView> rows(SearchActivity search) {
        List<TextView> names = new ArrayList<>();
        for (int i = 0; i < search.searchRecy.getChildCount(); i++) {
            // Only attached children are read, so the list matches the rows laid out, not the
            // adapter's full contents.
            names.add(search.searchRecy.getChildAt(i).findViewById(R.id.item_searchname));
        }
        return names;
    }

    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Used for both the hot words and the history, whose rows share the searchhot_text
            // view id.
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.searchhot_text)).getText().toString());
        }
        return texts;
    }
}
