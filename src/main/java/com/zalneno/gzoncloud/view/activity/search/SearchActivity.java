/*
 * Runs a search screen that switches between a hot-words panel, a history panel, a result list and
 * a no-data panel by changing their visibility. A SearchPresenter does the loading and reports
 * back through the SearchResultView methods. Typing, or tapping a hot word or a history entry,
 * sets keyword and calls search for the first page. Load-more pulls request pageIndex pages, which
 * arrive through appendResults. History is a LinkedList kept as JSON in AppConstants.prefs under
 * "searchhistory", held in historyQueue and copied into historyWords for display. A "keyword"
 * intent extra starts a search at once and keeps the hot panel hidden.
 */
package com.zalneno.gzoncloud.view.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selratra.pagelement.model.page.App;
import com.cjj.MaterialRefreshLayout;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.search.SearchPresenter;
import com.zalneno.gzoncloud.data.model.search.SearchElement;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;
import com.zalneno.gzoncloud.view.adapter.SearcHotAdapter;
import com.zalneno.gzoncloud.view.adapter.SearchResultRecylerAdapter;
import com.zalneno.gzoncloud.view.component.searchview.MicSearchView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchResultView {


    @BindView(R.id.searchview)
    MicSearchView micSearchView;

    @BindView(R.id.search_recy)
    RecyclerView searchRecy;

    @BindView(R.id.search_toolbar)
    Toolbar searchToolbar;

    @BindView(R.id.clear_history)
    TextView clearHistory;

    @BindView(R.id.search_refresh)
    MaterialRefreshLayout searchRefresh;

    @BindView(R.id.search_history)
    LinearLayout searchHistory;

    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;

    @BindView(R.id.rv_hots)
    RecyclerView rvHots;

    @BindView(R.id.layout_search_hot)
    LinearLayout layoutSearchHot;

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    @BindView(R.id.layout_search_result)
    LinearLayout layoutSearchResult;

    /**
     * Created once in initPresenter with this activity as its view, so its callbacks land in the
     * methods below.
     */
    SearchPresenter presenter;

    SearchResultRecylerAdapter searchResultAdapter;
    SearcHotAdapter hotAdapter;
    SearcHotAdapter historyAdapter;

    /**
     * Holds the current query. showResults and showEmptyState save it to history, so every caller
     * sets it before calling search.
     */
    String keyword = "";
    /**
     * This is the same list instance hotAdapter holds, so it is changed in place and the adapter
     * is notified afterwards.
     */
    List<String> hotWords = new ArrayList<>();
    /**
     * Backing list of historyAdapter; refreshHistory refills it from historyQueue.
     */
    List<String> historyWords = new ArrayList<>();
    private Context context;

    /**
     * Null when the launching intent carries no "keyword" extra; the empty string and null are
     * handled alike.
     */
    String intentKeyword = "";

    /**
     * Page 1 always comes from search(), so paging starts at 2; it advances on every paging
     * request and is reset to 2 only by resetLoadState.
     */
    private int pageIndex = 2;

    // when true, a load-more pull only finishes without requesting another page
    public boolean noMoreData = true;

    /**
     * Backing list of searchResultAdapter: showResults replaces its contents, and appendResults
     * extends it.
     */
    List<SearchElement> results = new ArrayList<>();

    /**
     * Replaced by loadHistoryFromPrefs whenever prefs hold a non-empty string; every change is
     * written back as JSON.
     */
    private LinkedList<String> historyQueue = new LinkedList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The adapters built in initPage need context, so it is set first; the presenter must
        // exist before initPage calls search and loadHotSearches.
        context = this;
        ButterKnife.bind(this);
        initPresenter();
        initPage();
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new SearchPresenter();
            presenter.setView(this);
        }
    }

    private void initPage() {
        intentKeyword = getIntent().getStringExtra("keyword");
        initHotList();
        setupSearchInput();
        initHistoryList();
        initResultList();
        // Without a keyword the stored history is shown; with one, the stored history is read so
        // the keyword joins it, the result panel is shown and the search starts at once.
        if (intentKeyword == null || intentKeyword.isEmpty()) {
            refreshHistory();
        } else {
            loadHistoryFromPrefs();
            keyword = intentKeyword;
            showResultPanel();
            micSearchView.getEtSearch().setText(keyword);
            micSearchView.getEtSearch().setSelection(keyword.length());
            search(keyword);
        }
        // Hot words are requested in both branches; showHotWords uses intentKeyword to decide
        // whether the panel shows.
        presenter.loadHotSearches();
    }

    private void initHotList() {
        hotAdapter = new SearcHotAdapter(hotWords, context);
        // Two columns, vertical, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        hotAdapter.setItemClickListener(onHotClick);
        rvHots.setLayoutManager(gridLayoutManager);
        rvHots.setItemAnimator(new DefaultItemAnimator());
        rvHots.setAdapter(hotAdapter);
    }

    private void initResultList() {
        searchResultAdapter = new SearchResultRecylerAdapter(results, context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        searchResultAdapter.setItemClickListener(onResultClick);
        searchRecy.setLayoutManager(linearLayoutManager);
        searchRecy.setItemAnimator(new DefaultItemAnimator());
        searchRecy.setAdapter(searchResultAdapter);
        setupRefresh();
    }

    private void setupRefresh() {
        // Enables the load-more pull at the bottom of the list as well as pull-to-refresh.
        searchRefresh.setLoadMore(true);
        searchRefresh.setMaterialRefreshListener(new com.cjj.MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                if (keyword != null) {
                    // Pull-to-refresh reloads page one for the current keyword.
                    search(keyword);
                }
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                if (!noMoreData) {
                    // Post-increment sends the current value and then advances it: after a fresh
                    // start, the first pull asks for page 2 and the next for page 3.
                    presenter.loadSearchResults(keyword, pageIndex++, AppConstants.PAGE_SIZE);
                } else {
                    // With nothing more to load, this only stops the load-more animation.
                    showEmpty();
                }
            }
        });
    }

    private void setupSearchInput() {
        micSearchView.getEtSearch().requestFocus();
        micSearchView.setOnTextChangeListener(s -> {
        });
        // The clear button empties the field and keyword, rereads the history and shows the hot
        // and history panels again.
        micSearchView.getIvClear().setOnClickListener(v -> {
            micSearchView.getEtSearch().setText("");
            keyword = "";
            refreshHistory();
            showHotPanel();
            showHistoryPanel();
        });
        micSearchView.getEtSearch().setOnKeyListener((v, keyCode, event) -> {
            // A delete on an empty field returns to the hot and history panels; returning false
            // lets the EditText still process the key.
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (micSearchView.getEtSearch().getText().toString().isEmpty()) {
                    keyword = "";
                    refreshHistory();
                    showHotPanel();
                    showHistoryPanel();
                }
            }
            return false;
        });
        micSearchView.getEtSearch().setOnEditorActionListener((v, actionId, event) -> {
            // Blank input is ignored.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String text = v.getText().toString();
                // Only a completely empty string is skipped; the text is used as typed, without
                // trimming.
                if (!text.isEmpty()) {
                    keyword = v.getText().toString();
                    search(keyword);
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false;
        });
    }

    /**
     * Only the hot panel is shown; the other panels keep their visibility.
     */
    void showHotPanel() {
        layoutSearchHot.setVisibility(View.VISIBLE);
    }

    void initHistoryList() {
        historyAdapter = new SearcHotAdapter(historyWords, context);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        rvHistory.setLayoutManager(gridLayoutManager);
        rvHistory.setAdapter(historyAdapter);
        historyAdapter.setItemClickListener((view, position) -> {
            // Guards against a click arriving while the list is empty before it indexes by
            // position.
            if (historyWords.size() > 0) {
                keyword = historyWords.get(position);
                micSearchView.getEtSearch().setText(keyword);
                micSearchView.getEtSearch().setSelection(keyword.length());
                search(keyword);
            }
        });
    }

    private void refreshHistory() {
        // Rereads prefs first, so stored history shows even if this activity has not yet saved
        // anything.
        loadHistoryFromPrefs();
        String historyString[] = new String[historyQueue.size()];
        historyString = historyQueue.toArray(historyString);
        if (historyString.length > 0) {
            showHistoryPanel();
            // Cleared and refilled in place because historyAdapter holds this exact list.
            historyWords.clear();
            historyWords.addAll(Arrays.asList(historyString));
            historyAdapter.notifyDataSetChanged();
        } else {
            // Only the history section is hidden; the hot and result panels are left as they are.
            searchHistory.setVisibility(View.GONE);
        }
    }

    void loadHistoryFromPrefs() {
        String history = AppConstants.prefs.getString("searchhistory");
        // A missing or empty value leaves historyQueue as it was; otherwise Gson parses the JSON
        // array into a new LinkedList.
        if (history != null && !history.isEmpty()) {
            java.lang.reflect.Type historyType = new TypeToken<LinkedList<String>>() {
            }.getType();
            historyQueue = AppConstants.gson.fromJson(history, historyType);
        }
    }

    /**
     * Newest first, no duplicates, at most four entries: at size four the oldest is dropped, e.g.
     * [d,c,b,a] plus e gives [e,d,c,b]. A keyword already stored is moved to the front.
     */
    void saveSearchHistory(String keyword) {

        historyQueue.remove(keyword);
        if (!historyQueue.contains(keyword)) {
            if (historyQueue.size() > 3) {
                historyQueue.removeLast();
                historyQueue.addFirst(keyword);
            } else {
                historyQueue.addFirst(keyword);
            }
            // The whole queue is stored as one JSON array each time, e.g. ["e","d","c","b"].
            AppConstants.prefs.put("searchhistory", AppConstants.gson.toJson(historyQueue));
        }
    }

    void confirmClearHistory() {
        // The dialog appears only when history is on screen. On confirm, memory and prefs are both
        // cleared, so refreshHistory finds an empty queue and hides the section.
        if (historyWords != null && historyWords.size() > 0) {
            new MaterialDialog.Builder(this)
                    .title(R.string.dialog_title)
                    .content(R.string.dialog_clean_content)
                    .positiveText(R.string.dialog_ok)
                    .negativeText(R.string.dialog_cancel)
                    .onPositive((dialog, which) -> {
                        historyQueue.clear();
                        AppConstants.prefs.remove("searchhistory");
                        refreshHistory();
                        dialog.dismiss();
                    })
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    void search(String keyword) {
        // Always asks for PAGE_START; later pages come only from the load-more listener using
        // pageIndex.
        presenter.loadSearchResults(keyword, AppConstants.PAGE_START, AppConstants.PAGE_SIZE);
    }

    @Override
    public void setNoMoreData(Boolean noMore) {
        // Gates the load-more listener: while true, pulls only stop the animation.
        noMoreData = noMore;
    }

    @Override
    public void resetLoadState() {
        pageIndex = 2;
    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh animation only; panel visibility is untouched.
        searchRefresh.finishRefresh();
    }

    @Override
    public void showEmpty() {
        // Ends the load-more animation; the listener also calls it directly when noMoreData is
        // true.
        searchRefresh.finishRefreshLoadMore();
    }

    @Override
    public void showEmptyState() {
        // A query with no results is still saved to history before every other panel is hidden in
        // favour of the no-data layout.
        saveSearchHistory(keyword);
        nodataLayout.setVisibility(View.VISIBLE);
        searchHistory.setVisibility(View.GONE);
        layoutSearchResult.setVisibility(View.GONE);
        layoutSearchHot.setVisibility(View.GONE);
    }

    @Override
    public void showPageError(String message) {

    }

    @Override
    public void showWarning(String message) {

    }

    @Override
    public void showResults(List<SearchElement> result) {
        // History is saved before the size check; an empty list leaves the previous results and
        // panels unchanged.
        saveSearchHistory(keyword);
        if (result.size() > 0) {
            showResultPanel();
            results.clear();
            results.addAll(result);
            // The adapter gets the keyword together with the new rows before it redraws.
            searchResultAdapter.setKeyword(keyword);
            searchResultAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void appendResults(List<SearchElement> result) {
        // New rows are added after the existing ones, and the whole list is redrawn.
        results.addAll(result);
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyMessage(String message) {

    }

    @Override
    public void showHotWords(String[] words) {
        if (words != null && words.length > 0) {
            hotWords.clear();
            hotWords.addAll(Arrays.asList(words));
            // A launch with a keyword keeps the hot panel hidden so it does not cover the results;
            // null or empty words hide it in every case.
            if (intentKeyword == null || intentKeyword.isEmpty()) {
                layoutSearchHot.setVisibility(View.VISIBLE);
            } else {
                layoutSearchHot.setVisibility(View.GONE);
            }
            hotAdapter.notifyDataSetChanged();
        } else {
            layoutSearchHot.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an App from the tapped result and records it as recent only when its url is
     * non-empty. Routing to DeepLinkRouter happens in both cases, with an empty last argument.
     */
    ItemLongClickListener onResultClick = (view, position) -> {
        if (results.size() > 0) {
            String name = results.get(position).getName();
            String url = results.get(position).getUrl();
            String accountIntergration = results.get(position).getAccountIntergration();
            String appId = results.get(position).getAppId();
            String config = results.get(position).getConfig();
            if (url != null && !url.isEmpty()) {
                App app = new App();
                app.setName(name);
                app.setUrl(url);
                app.setAccountIntergration(accountIntergration);
                app.setAppId(appId);
                app.setConfig(config);
                app.setIcon(results.get(position).getIcon());
                app.setType(results.get(position).getType());
                CommonUtils.recordRecentApp(app);
            }
            DeepLinkRouter.route(context, url, name, accountIntergration, appId, config, "");
        }
    };

    /**
     * Works like a history tap: the word fills the field, the cursor moves to the end, and page
     * one is searched.
     */
    ItemLongClickListener onHotClick = (view, position) -> {
        if (hotWords.size() > 0) {
            keyword = hotWords.get(position);
            micSearchView.getEtSearch().setText(keyword);
            micSearchView.getEtSearch().setSelection(keyword.length());
            search(keyword);
        }
    };

    void showResultPanel() {
        searchHistory.setVisibility(View.GONE);
        layoutSearchResult.setVisibility(View.VISIBLE);
        nodataLayout.setVisibility(View.GONE);
        layoutSearchHot.setVisibility(View.GONE);
    }

    /**
     * Leaves the hot panel as it is, which is why the clear paths also call showHotPanel.
     */
    void showHistoryPanel() {
        searchHistory.setVisibility(View.VISIBLE);
        layoutSearchResult.setVisibility(View.GONE);
        nodataLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.clear_history)
    public void onClick() {
        confirmClearHistory();
    }
}
