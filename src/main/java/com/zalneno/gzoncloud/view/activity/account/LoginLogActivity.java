/*
 * Shows the user's login records in a paged list with pull-to-refresh and load-more, ten records
 * per page. onCreate wires the toolbar, presenter and adapter, then requests page 1. Refresh
 * requests page 1 again; load-more asks for pageIndex and moves it forward. LoginLogPresenter
 * reports back through the view callbacks: showLogs replaces the list, appendLogs adds to it,
 * setNoMoreData and resetLoadState control paging, and hideLoading and showEmpty stop the refresh
 * and load-more indicators.
 */
package com.zalneno.gzoncloud.view.activity.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.authorize.LoginLog;
import com.zalneno.gzoncloud.presenter.LoginLogPresenter;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.adapter.LoginLogRecyclerAdapter;
import com.zalneno.gzoncloud.view.adapter.SimpleDividerItemDecoration;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import java.util.ArrayList;
import java.util.List;

public class LoginLogActivity extends BaseActivity implements LoginLogView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Set through setNoMoreData. Load-more requests the next page when this is false and calls
     * showEmpty when it is true.
     */
    public boolean noMoreData = true;
    @BindView(R.id.loginlogRecyclerView)
    RecyclerView loginlogRecyclerView;
    @BindView(R.id.loginlog_refresh)
    MaterialRefreshLayout loginlogRefresh;
    @BindView(R.id.nodata_layout)
    LinearLayout nodataLayout;


    /**
     * The list given to the adapter; showLogs and appendLogs change it in place and then notify
     * the adapter.
     */
    List<LoginLog> logs = new ArrayList<>();
    LoginLogRecyclerAdapter adapter;
    /**
     * Next page for load-more. Page 1 comes from loadFirstPage, so this starts at 2 and
     * resetLoadState resets it to 2. Example: load-more asks for 2, then 3.
     */
    private int pageIndex=2;

    LoginLogPresenter loginLogPresenter;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_log);
        context = this;
        ButterKnife.bind(this);
        initToolbar();
        // The presenter must exist before loadFirstPage runs, and the adapter before results
        // arrive.
        initPresenter();
        initAdapter();
        loadFirstPage();
    }

    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        adapter = new LoginLogRecyclerAdapter(context, logs);
        loginlogRecyclerView.setLayoutManager(manager);
        loginlogRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        loginlogRecyclerView.setAdapter(adapter);
        initRefresh();
    }

    private void initRefresh() {
        // Turns on the load-more gesture that triggers onRefreshLoadMore.
        loginlogRefresh.setLoadMore(true);
        loginlogRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // The post-increment requests the current page and then moves to the next one.
                if (!noMoreData)
                    loginLogPresenter.loadLoginLogs(UserSession.token, pageIndex++, 10);
                else showEmpty();
            }
        });
    }

    private void loadFirstPage() {
        // Without a session token nothing is requested, and the list keeps whatever it shows.
        if (UserSession.token != null && !UserSession.token.isEmpty()) {
            loginLogPresenter.loadLoginLogs(UserSession.token, 1, 10);
        }
    }

    private void initToolbar() {
        toolbarTitle.setText(getTitle());
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    private void initPresenter() {
        if (loginLogPresenter == null) {
            loginLogPresenter = new LoginLogPresenter();
            loginLogPresenter.setView(this);
        }
    }

    /**
     * 刷新下拉控件
     */
    @Override
    public void setNoMoreData(Boolean noMore) {
        noMoreData = noMore;
    }

    @Override
    public void resetLoadState() {
        pageIndex = 2;
    }

    @Override
    public void hideLoading() {
        // Stops the pull-to-refresh indicator.
        loginlogRefresh.finishRefresh();
    }

    @Override
    public void showEmpty() {
        // Stops the load-more indicator; it is also called directly when there is nothing more to
        // load.
        loginlogRefresh.finishRefreshLoadMore();
    }

    @Override
    public void showPageError(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();

    }

    @Override
    public void showWarning(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();

    }

    @Override
    public void showEmptyMessage(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showLogs(List<LoginLog> logs) {
        // Shows the list and hides the no-data view, then replaces the contents with the new page.
        nodataLayout.setVisibility(View.GONE);
        loginlogRefresh.setVisibility(View.VISIBLE);
        this.logs.clear();
        this.logs.addAll(logs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendLogs(List<LoginLog> logs) {
        // Adds the page to the end of the list; the earlier entries stay.
        this.logs.addAll(logs);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoData() {
        // The reverse of showLogs: shows the no-data view and hides the list.
        nodataLayout.setVisibility(View.VISIBLE);
        loginlogRefresh.setVisibility(View.GONE);
    }
}
