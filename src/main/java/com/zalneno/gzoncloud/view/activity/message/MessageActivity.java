/*
 * onCreate finds the views, sets up the toolbar, gives the presenter this activity as its view and
 * then loads the first page. The presenter answers through the MessageView methods: showMessages
 * replaces the list, appendMessages extends it, setHasMore and resetPageIndex keep the paging
 * state, and showApp opens an app chosen from a message. messages is shared with the adapter, so
 * it is only changed in place.
 */
package com.zalneno.gzoncloud.view.activity.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.selratra.pagelement.model.page.App;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.message.Message;
import com.zalneno.gzoncloud.message.MessagePresenter;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.adapter.MessageRecyclerAdapter;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of the account's system messages with pull-to-refresh and load-more, 10 per page.
 * Opened from the message button of the home tab.
 */
public class MessageActivity extends BaseActivity implements MessageView {
    /**
     * Found with findViewById in onCreate, so they are null until then.
     */
    TextView toolbarTitle;
    Toolbar toolbar;
    RecyclerView messageRecyclerView;
    MaterialRefreshLayout messageRefresh;
    LinearLayout nodataLayout;

    List<Message> messages = new ArrayList<>();
    MessageRecyclerAdapter adapter;
    MessagePresenter presenter;
    /**
     * Set from the server's isEnd; load-more asks for the next page only while it is false.
     */
    boolean isEnd = false;
    /**
     * Next page for load-more. Page 1 comes from loadFirstPage, so this starts at 2.
     */
    private int pageIndex = 2;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // context is set before initList, which builds the adapter with it.
        context = this;
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar = findViewById(R.id.toolbar);
        messageRecyclerView = findViewById(R.id.message_recycler);
        messageRefresh = findViewById(R.id.message_refresh);
        nodataLayout = findViewById(R.id.nodata_layout);
        initToolbar();
        // The presenter must exist before loadFirstPage, which calls it at once; initList's
        // listeners only reach it later.
        presenter = new MessagePresenter();
        presenter.setView(this);
        initList();
        loadFirstPage();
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

    private void initList() {
        adapter = new MessageRecyclerAdapter(context, messages);
        messageRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        messageRecyclerView.setAdapter(adapter);
        // A tap on a message that names an app opens that app.
        adapter.setOnItemClickListener((view, position) -> {
            // An appId of 0 means the message names no app, so the tap does nothing.
            if (messages.get(position).getAppId() != 0) {
                presenter.loadApp(messages.get(position).getAppId());
            }
        });
        // Turns on the load-more gesture that leads to onRefreshLoadMore.
        messageRefresh.setLoadMore(true);
        messageRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadFirstPage();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                if (!isEnd) {
                    // Post-increment asks for the current index and then advances it: the first
                    // load-more asks for page 2 and leaves 3 for the next.
                    presenter.loadMessages(UserSession.token, pageIndex++, AppConstants.PAGE_SIZE);
                } else {
                    // With no more pages the spinner is stopped at once so it does not keep
                    // spinning.
                    finishLoadMore();
                }
            }
        });
    }

    /**
     * Messages belong to an account: without a login the empty view is shown.
     */
    private void loadFirstPage() {
        if (UserSession.token != null && !UserSession.token.isEmpty()) {
            presenter.loadMessages(UserSession.token, AppConstants.PAGE_START, AppConstants.PAGE_SIZE);
        } else {
            showEmpty();
        }
    }

    @Override
    public void resetPageIndex() {
        // Back to 2 so the load-more after a fresh first page again asks for page 2.
        pageIndex = 2;
    }

    @Override
    public void finishRefresh() {
        messageRefresh.finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        messageRefresh.finishRefreshLoadMore();
    }

    @Override
    public void setHasMore(boolean isEnd) {
        // The argument is stored as isEnd: true stops further load-more requests, false allows
        // them.
        this.isEnd = isEnd;
    }

    @Override
    public void showEmpty() {
        // Hides the refresh layout along with the list, so pull-to-refresh cannot be reached while
        // the empty view shows.
        nodataLayout.setVisibility(View.VISIBLE);
        messageRefresh.setVisibility(View.GONE);
    }

    @Override
    public void showMessages(List<Message> messages) {
        nodataLayout.setVisibility(View.GONE);
        messageRefresh.setVisibility(View.VISIBLE);
        // Refilled in place: the adapter holds this list.
        this.messages.clear();
        this.messages.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendMessages(List<Message> messages) {
        // Added after the existing rows; the full notifyDataSetChanged redraws them all.
        this.messages.addAll(messages);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMessage(String message) {
        // Text from the presenter is shown as a toast in the allStyles style.
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    /**
     * The app a tapped message names, as the server has it now.
     */
    @Override
    public void showApp(App app) {
        // The last argument passed to the router is always an empty string here.
        DeepLinkRouter.route(context, app.getUrl(), app.getName(), app.getAccountIntergration(),
                app.getAppId(), app.getConfig(), "");
    }
}
