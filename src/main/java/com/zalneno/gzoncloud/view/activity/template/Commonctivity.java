/*
 * Shows a page from its cached database record and then asks the presenter for a newer copy,
 * saving whatever comes back. onCreate binds the views, reads the "urlparms" extra, builds the
 * PageRenderer, and creates the presenter and the requery data store. Each onResume runs loadPage:
 * it looks up the PageEntity for the "pageId" extra, renders any cached content, and calls
 * presenter.loadPage with the last known update time. The presenter answers through showPage,
 * which renders the page, writes the record and stores the new update time for the next request. A
 * swipe refresh repeats the request, and resetLoadState stops the spinner only for those
 * swipe-started loads.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.Elements;
import com.selratra.pagelement.model.page.Page;
import com.selratra.pagelement.model.page.PageModel;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.presenter.HomePresenter;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.area.CityChannels;
import com.zalneno.gzoncloud.data.model.orm.PageEntity;
import com.zalneno.gzoncloud.data.model.weather.Weather;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.callback.PageView;
import com.zalneno.gzoncloud.view.activity.channel.CityListView;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.PageRenderer;

import io.reactivex.annotations.NonNull;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.List;

public class Commonctivity extends BaseActivity implements PageView, CityListView {

    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.common_refresh)
    SwipeRefreshLayout common_refresh;
    @BindView(R.id.common_layout)
    LinearLayout common_layout;
    @BindView(R.id.common_scrollView)
    NestedScrollView common_scrollView;

    /**
     * Set to the activity itself in onCreate and passed to PageRenderer.
     */
    Context context;
    HomePresenter presenter;
    PageRenderer pageRenderer;

    PageModel pageModel;
    /**
     * Passed to PageRenderer, so readUrlParams must run before initRenderer; it is null when the
     * intent has no "urlparms" extra.
     */
    String urlParams = "";
    /**
     * Sent with every presenter request. It stays empty until a cached record or a server reply
     * supplies a time. showPage also uses it to choose between update and upsert.
     */
    String lastUpdateTime = "";
    /**
     * Filled from the "pageId" string extra in loadPage. If that extra is absent it stays 0, and a
     * swipe refresh then requests page 0.
     */
    int pageId = 0;
    /**
     * Set only by the swipe listener and cleared by resetLoadState, so spinner handling applies
     * only to user-started loads.
     */
    boolean refreshing;
    private ItemTouchHelper touchHelper;

    /**
     * Assigned in initPresenter, which onCreate runs before onResume, so loadPage always finds it
     * set.
     */
    private ReactiveEntityStore<Persistable> dataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonctivity);
        context = this;
        // Binding must happen before setupToolbar, initRenderer and setupRefresh, because all
        // three use the bound view fields.
        ButterKnife.bind(this);
        setupToolbar();
        //页面设计内容组装
        readUrlParams();
        initRenderer();
        //页面加载
        initPresenter();
        setupRefresh();
    }

    private void initRenderer() {
        // The renderer fills common_layout and the toolbar title, and it gets the refresh view as
        // well.
        pageRenderer = new PageRenderer(context, common_layout, title,common_refresh, urlParams);
    }

    private void readUrlParams() {
        urlParams = getIntent().getStringExtra("urlparms");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache lookup and the server request run on every resume, not only the first time, so
        // returning to this screen reloads the page.
        loadPage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both branches finish the activity. When AppConstants.backPending is set, its value is
        // first moved into backConsumed and the pending flag is cleared, which hands the flag on
        // to code that reads backConsumed.
        if (item.getItemId() == android.R.id.home) {
            if (AppConstants.backPending) {
                AppConstants.backConsumed = AppConstants.backPending;
                AppConstants.backPending = false;
                finish();
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void initPresenter() {
        // Creates the presenter only once and registers this activity as its view.
        if (presenter == null) {
            presenter = new HomePresenter();
            presenter.setView(this);
        }
        dataStore = AndroidApplication.getInstance().getDataStore();
    }

    private void setupRefresh() {
        common_scrollView.setSmoothScrollingEnabled(true);
        common_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks this request as user-started so resetLoadState knows to stop the spinner.
                refreshing = true;
                // Uses whatever pageId and lastUpdateTime the last cache lookup or showPage left
                // behind.
                presenter.loadPage(pageId, lastUpdateTime);
            }
        });
    }

    /**
     * 设置Toolbar
     */
    public Toolbar setupToolbar() {
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null, so the up arrow and title hiding are applied only
        // when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Hiding the App Title Text.  We will use a custom text instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    private void loadPage() {
        // Nothing loads when the extra is missing. Integer.valueOf throws NumberFormatException if
        // the extra is not numeric text.
        if (getIntent().getStringExtra("pageId") != null) {
            pageId = Integer.valueOf(getIntent().getStringExtra("pageId"));
            // findByKey returns a Maybe: onSuccess runs for a cached record, onComplete runs when
            // there is none, and onError runs if the lookup fails.
            dataStore.findByKey(PageEntity.class, pageId)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableMaybeObserver<PageEntity>() {
                        @Override
                        public void onComplete() {
                            // No cached record exists, so the request goes out with the current
                            // lastUpdateTime, which is empty on a first visit.
                            presenter.loadPage(pageId, lastUpdateTime);
                        }
                        // On a lookup error, no presenter request is made from this path.
                        @Override
                        public void onError(@NonNull Throwable e) {

                        }
                        @Override
                        public void onSuccess(@NonNull PageEntity entity) {
                            // The cached record is rendered; a non-empty update time is kept so
                            // the presenter request can send it.
                            if (entity.getLastUpdateTime() != null && !entity.getLastUpdateTime().isEmpty()) {
                                lastUpdateTime = entity.getLastUpdateTime();
                            }
                            // Example: a cached record with update time "T1" sets lastUpdateTime
                            // to "T1", renders its stored JSON, then requests pageId with "T1".
                            PageModel model = AppConstants.gson.fromJson(entity.getPageContent(), PageModel.class);
                            renderModel(model);
                            presenter.loadPage(pageId, lastUpdateTime);

                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showPage(Page page, String content, String updateTime) {
        if (page != null) {
            pageRenderer.render(page, "");
            PageEntity entity = new PageEntity();
            entity.setPageId(page.getPageId());
            entity.setLastUpdateTime(updateTime);
            entity.setPageContent(content);
            // A non-empty lastUpdateTime means a cached record was found or an earlier reply was
            // saved, so the row is updated. Otherwise the row is upserted, which creates it on
            // first save.
            if (lastUpdateTime != null && !lastUpdateTime.isEmpty()) {
                dataStore.update(entity).toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(saved -> Log.e("YSGZ", "已新增page0记录"));
            } else {
                dataStore.upsert(entity).toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(saved -> Log.e("YSGZ", "已更新记录"));
            }
            // Stored so the next refresh or resume sends this reply's time.
            lastUpdateTime = updateTime;
            // Parsed back from the same JSON that was just stored.
            pageModel = AppConstants.gson.fromJson(entity.getPageContent(), PageModel.class);
        }
    }

    void renderModel(PageModel model) {
        // A null model or page renders nothing.
        if (model != null && model.getPage() != null) {
            // The empty string matches the second argument that showPage passes to render.
            pageRenderer.render(model.getPage(),"");
        }
    }

    @Override
    public void onAppLoaded(App data, String lastUpdateTime) {

    }

    @Override
    public void onWeatherLoaded(Weather data, Elements current) {

    }

    @Override
    public void onCityChannelsLoaded(List<CityChannels> data, String currentCity) {

    }

    @Override
    public void resetLoadState() {
        // Loads started from loadPage leave the spinner untouched. Only a load the swipe listener
        // flagged stops it.
        if (refreshing) {
            refreshing = false;
            common_refresh.setRefreshing(false);
        }
    }

    void saveEntity(PageEntity entity) {
        // Writes the entity off the main thread with update, not upsert, and logs pageId on
        // completion.
        dataStore.update(entity).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(saved -> Log.e("page", "已更新" + pageId + "记录"));
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hands the pending back flag to backConsumed, the same way the toolbar up button does.
        // super still handles the key normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && AppConstants.backPending) {
            AppConstants.backConsumed = AppConstants.backPending;
            AppConstants.backPending = false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
