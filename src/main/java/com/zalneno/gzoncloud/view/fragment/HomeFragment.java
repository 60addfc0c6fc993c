/*
 * Shows the home page for the current city. It first renders the page JSON stored under
 * AppConstants.defaultCityCode in the requery store, then asks HomePresenter for a fresh copy. The
 * presenter answers through showPage. showPage saves the JSON and its update time, choosing update
 * or upsert from the lastUpdateTime field, and renders the page through applyPage and
 * PageRenderer. Refreshes come from pull-to-refresh, the static flags
 * AppConstants.refreshHomeOnResume and cityChanged, and a city picked in CityListActivity. A
 * scroll listener fades the header in as the content scrolls, using the colour from the page
 * config.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.Elements;
import com.selratra.pagelement.model.page.ElementsConfig;
import com.selratra.pagelement.model.page.Page;
import com.selratra.pagelement.model.page.PageModel;
import com.selratra.pagelement.util.ElementsUtils;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.area.CityChannels;
import com.zalneno.gzoncloud.data.model.orm.PageEntity;
import com.zalneno.gzoncloud.data.model.weather.Weather;
import com.zalneno.gzoncloud.presenter.HomePresenter;
import com.zalneno.gzoncloud.view.activity.callback.PageView;
import com.zalneno.gzoncloud.view.activity.channel.CityListActivity;
import com.zalneno.gzoncloud.view.activity.channel.CityListView;
import com.zalneno.gzoncloud.view.activity.message.MessageActivity;
import com.zalneno.gzoncloud.view.activity.search.SearchActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.PageRenderer;
import com.zalneno.gzoncloud.view.common.StatusBarUtils;
import com.zalneno.gzoncloud.view.component.ObservableScrollView;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.List;

/**
 * Implements PageView and CityListView so the presenter can call back into it; only showPage and
 * resetLoadState act, the other callbacks do nothing.
 */
public class HomeFragment extends BaseFragment implements PageView, CityListView {

    @BindView(R.id.lay_refresh)
    SwipeRefreshLayout layRefresh;
    @BindView(R.id.home_layout)
    LinearLayout homeLayout;
    @BindView(R.id.ObsernestScrollView)
    ObservableScrollView nestScrollView;
    @BindView(R.id.message_btn)
    ImageView messageBtn;
    @BindView(R.id.live_postion)
    TextView livePostion;
    @BindView(R.id.search_home_btn)
    LinearLayout searchHomeBtn;
    @BindView(R.id.ll_header_content)
    LinearLayout llHeaderContent;
    @BindView(R.id.appsize)
    TextView appsize;
    PageRenderer pageRenderer;
    private HomePresenter pageRequester;
    boolean refreshing = false;// 是否正在下拉刷新
    String cityName = "";
    String cityCode = "";
    /**
     * Update time of the page as known here; showPage treats a non-empty value as a record to
     * update rather than insert, then replaces it with the server's time.
     */
    String lastUpdateTime = "";
    private ReactiveEntityStore<Persistable> pageStore;
    private Context context;
    ElementsConfig elementsConfig;
    /**
     * Starts as an empty Page and is replaced by each parsed or received page.
     */
    Page page = new Page();
    /**
     * Scroll distance over which the header goes from transparent to opaque; it stays 0 until the
     * first layout pass measures the header.
     */
    private int headerMaxScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StatusBarUtils.setTranslucent(getActivity());
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        context = rootView.getContext();
        // ButterKnife.bind fills the @BindView fields through HomeFragment_ViewBinding, so it must
        // precede the init calls, which all touch bound views; the store and presenter must exist
        // before loadPageFirstTime uses them.
        ButterKnife.bind(this, rootView);
        initPageRenderer();
        initPageRequester();
        initPageStore();
        initListeners();
        initRefreshListener();
        showLivePosition();
        loadPageFirstTime();
        return rootView;
    }

    /**
     * 初始化模板适配器
     */
    private void initPageRenderer() {
        pageRenderer = new PageRenderer(context, homeLayout, null, layRefresh, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing so a later resume without a new request does not
        // refresh again.
        if (AppConstants.refreshHomeOnResume) {
            AppConstants.refreshHomeOnResume = false;
            refreshPage();
        }
    }

    /**
     * 显示当前城市
     */
    void showLivePosition() {
        // With no city name set, the text from the layout is kept.
        if (AppConstants.defaultCityName != null && !AppConstants.defaultCityName.isEmpty()) {
            livePostion.setText(AppConstants.defaultCityName);
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        // Runs when a fragment transaction shows or hides this fragment; only a show after a city
        // change refreshes, and clearing the flag first stops later shows from repeating it.
        if (!isHidden && AppConstants.cityChanged) {
            AppConstants.cityChanged = false;
            showLivePosition();
            refreshPage();
        }
    }

    /**
     * activity 传递回来的数据
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        data数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the one used when opening CityListActivity from the city label;
        // other results are ignored.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 100) {
            cityName = data.getStringExtra("cityname");
            cityCode = data.getStringExtra("citycode");
            if (cityName != null && !cityName.isEmpty()) {
                livePostion.setText(cityName);
                AppConstants.defaultCityName = cityName;
            }
            if (cityCode != null && !cityCode.isEmpty()) {
                // The code must be a decimal integer or Integer.valueOf throws
                // NumberFormatException; a missing or empty code keeps the previous city code,
                // which the refresh then uses.
                AppConstants.defaultCityCode = Integer.valueOf(cityCode);
            }
            showLivePosition();
            refreshPage();
        }
    }

    /**
     * 初始化页面缓存
     */
    private void initPageStore() {
        // loadPageFirstTime and refreshPage both read pageStore, so this must run before them.
        if (pageStore == null) {
            pageStore = AndroidApplication.getInstance().getDataStore();
        }
    }

    /**
     * 设置滑动监听
     */
    void setScrollListener() {
        nestScrollView.setOnObservableScrollViewListener((l, t, oldl, oldt) -> {
            // With headerMaxScroll 200: t 0 gives alpha 0, t 50 gives 50 / 200 = 0.25 and alpha
            // 63, and t of 200 or more gives 255. While headerMaxScroll is 0, or when the header
            // is 300 px or taller, no t falls in the middle band, so any downward scroll makes the
            // header opaque at once.
            if (t <= 0) {
                // The colour is set again on every scroll event so a colour from a newly applied
                // page config shows up; the alpha is then set on that background.
                updateHeaderBackground();
                llHeaderContent.getBackground().setAlpha(0);
            } else if (0 < t && t < headerMaxScroll) {
                float rate = (float) t / headerMaxScroll;
                float alpha = 255 * rate;
                updateHeaderBackground();
                llHeaderContent.getBackground().setAlpha((int) alpha);
            } else {
                updateHeaderBackground();
                llHeaderContent.getBackground().setAlpha(255);
            }

        });
    }

    /**
     * 更新toolbar背景颜色
     */
    void updateHeaderBackground() {
        // A string that Color.parseColor cannot read makes it throw IllegalArgumentException; with
        // no config or no colour, the app's primary colour is used.
        if (elementsConfig != null && elementsConfig.getBackgroundcolor() != null && !elementsConfig.getBackgroundcolor().isEmpty()) {
            llHeaderContent.setBackgroundColor(Color.parseColor(elementsConfig.getBackgroundcolor()));
        } else {
            llHeaderContent.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        //滑动监听改变标题栏颜色
        setScrollListener();
        homeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run only once, on the first layout.
                homeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Measured once laid out: a 100 px header gives 300 - 100 = 200 px of scroll
                // before the header is opaque.
                headerMaxScroll = 300 - llHeaderContent.getHeight();
            }
        });
        // 切换市区
        livePostion.setOnClickListener((view) -> {
            Intent intent = new Intent();
            intent.setClass(context, CityListActivity.class);
            // The chosen city comes back to onActivityResult under request code 100.
            startActivityForResult(intent, 100);
        });
    }

    /**
     * 初始化数据加载器
     */
    private void initPageRequester() {
        // Created once; the fragment serves as both its page view and its channel view.
        if (pageRequester == null) {
            pageRequester = new HomePresenter();
            pageRequester.setView(this);
            pageRequester.setChannelView(this);
        }
    }

    /**
     * 初始化下拉刷新监听
     */
    private void initRefreshListener() {
        nestScrollView.setSmoothScrollingEnabled(true);
        layRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Lets resetLoadState stop the spinner only for refreshes the user started by
                // pulling.
                refreshing = true;
                refreshPage();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 首次加载页面
     */
    private void loadPageFirstTime() {
        Logger.d("homefragemt第一次开始请求page接口");
        // Seeding from AppConstants.pageUpdateTime rather than from the stored record decides
        // whether showPage later updates or upserts the record.
        lastUpdateTime = AppConstants.pageUpdateTime;
        // findByKey yields a Maybe: onSuccess runs when a record for the city exists, onComplete
        // when none does, and onError when the read fails, which leaves the page as it is and
        // sends no request.
        pageStore.findByKey(PageEntity.class, AppConstants.defaultCityCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableMaybeObserver<PageEntity>() {
            @Override
            public void onSuccess(@NonNull PageEntity pageEntity) {
                // Stored content, when present, is rendered at once. The server request below
                // always passes an empty update time. The splash has asked for the changes since
                // a stored time; without one it asked for nothing, so the whole page is asked for.
                if (pageEntity.getPageContent() != null && !pageEntity.getPageContent().isEmpty()) {//查询到本地数据库存在模板
                    Logger.d("homefragemt第一次从数据库page数据");
                    parsePageJson(pageEntity.getPageContent());
                }
                if (pageEntity.getLastUpdateTime() == null || pageEntity.getLastUpdateTime().isEmpty()) {
                    pageRequester.loadPage(AppConstants.defaultCityCode, "");//请求模板接口
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
                Logger.d("homefragemt第一次从服务端请求page数据");
                // No stored page, so the whole page is requested with an empty update time.
                pageRequester.loadPage(AppConstants.defaultCityCode, "");//请求模板接口
            }
        });
    }

    /**
     * 刷新页面
     */
    private void refreshPage() {
        // Same lookup as the first load, but here a request is sent in every case except a failed
        // read.
        pageStore.findByKey(PageEntity.class, AppConstants.defaultCityCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableMaybeObserver<PageEntity>() {
            @Override
            public void onSuccess(@NonNull PageEntity pageEntity) {
                if (pageEntity.getPageContent() != null && !pageEntity.getPageContent().isEmpty()) {//查询到本地数据库存在模板
                    parsePageJson(pageEntity.getPageContent());
                }
                // A stored update time is sent with the request so the server can compare it with
                // its own version; without one the whole page is asked for.
                lastUpdateTime = pageEntity.getLastUpdateTime() == null ? "" : pageEntity.getLastUpdateTime();
                pageRequester.loadPage(AppConstants.defaultCityCode, lastUpdateTime);//请求模板接口
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
                // With no stored record, the empty time both asks for the whole page and makes
                // showPage insert the record by upsert.
                lastUpdateTime = "";
                pageRequester.loadPage(AppConstants.defaultCityCode, lastUpdateTime);//请求模板接口
            }
        });
    }

    /**
     * 解析page
     *
     * @param pageJsonStr page的json字符串
     */
    private void parsePageJson(String pageJsonStr) {
        // Uses the shared Gson instance; malformed JSON makes it throw JsonSyntaxException, and
        // JSON without a page object leaves the current page and header config unchanged.
        PageModel pageModel = AppConstants.gson.fromJson(pageJsonStr, PageModel.class);
        if (pageModel.getPage() != null) {
            page = pageModel.getPage();
            applyPage(page);
        }
    }

    /**
     * 渲染当前页面
     */
    void applyPage(Page currentPage) {
        // The config is read before the listener is reset and the page is rendered, so the header
        // colour and the content come from the same page.
        elementsConfig = ElementsUtils.parseElementsConfig(currentPage.getConfig());
        setScrollListener();
        pageRenderer.render(currentPage, AppConstants.defaultCityName);
    }

    @Override
    public void showPage(Page page, String pageJson, String lastUpdateTime) {
        // A null page means nothing is stored or rendered.
        if (page != null) {
            Logger.d("homefragemt第一次从服务端获取page数据");
            PageEntity pe = new PageEntity();
            pe.setPageContent(pageJson);
            pe.setLastUpdateTime(lastUpdateTime);
            pe.setPageId(page.getPageId());

            this.page = page;
            // For example, with lastUpdateTime empty the record is inserted by upsert and the
            // field then takes the server's time, so the next response goes through
            // updatePageEntity.
            if (this.lastUpdateTime != null && !this.lastUpdateTime.isEmpty()) {//数据库中存在page0
                updatePageEntity(pe);
            } else {//数据库中不存在page0
                pageStore.upsert(pe).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                        subscribe((pageEntity) -> {
                            Log.e("page0", "已新增page0记录");
                        });
            }
            this.lastUpdateTime = lastUpdateTime;
            // Rendering does not wait for the store write, which runs on the io scheduler.
            applyPage(this.page);
        }

    }

    @Override
    public void onAppLoaded(App app, String lastUpdateTime) {

    }

    @Override
    public void onWeatherLoaded(Weather weather, Elements weatherElements) {

    }

    @Override
    public void resetLoadState() {
        // Only a pull-to-refresh turns the spinner off here; loads started elsewhere leave
        // layRefresh as it is.
        if (refreshing) {
            refreshing = false;
            layRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onCityChannelsLoaded(List<CityChannels> cityChannels, String lastUpdateTime) {

    }

    /**
     * Wired to the search button by HomeFragment_ViewBinding.
     */
    @OnClick(R.id.search_home_btn)
    public void onClick() {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * Wired to the message button by HomeFragment_ViewBinding.
     */
    @OnClick(R.id.message_btn)
    public void onMessageClick() {
        Intent intent = new Intent();
        intent.setClass(context, MessageActivity.class);
        startActivity(intent);
    }

    /**
     * 执行更新page数据库存储数据操作
     *
     * @param pe 要更新的page记录
     */
    void updatePageEntity(PageEntity pe) {
        // Called by showPage only when lastUpdateTime is non-empty; the write runs on the io
        // scheduler and the log line on the main thread.
        pageStore.update(pe).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe((pageEntity) -> {
                    Log.e("page0", "已更新page0记录");
                });
    }
}
