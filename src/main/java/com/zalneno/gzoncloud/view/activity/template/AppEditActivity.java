/*
 * Screen for editing which apps one app group shows, with a full-app grid and a reorderable
 * selection grid. onCreate reads the group from the "element" intent extra, loads the group's
 * saved selection synchronously from MyAppsEntity rows, then loads the cached AppsEntity list
 * asynchronously; that cache fills the full grid and its timestamp is passed to AllAppPresenter,
 * whose onAllAppsLoaded callback refreshes the grid and rewrites the cache. Both adapters hold the
 * same allApps and selectedApps instances, which taps, removals and drags mutate in place. Saving
 * replaces the stored rows for this group and every referenced group, then closes the screen.
 */
package com.zalneno.gzoncloud.view.activity.template;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.orm.AppsEntity;
import com.zalneno.gzoncloud.data.model.orm.MyAppsEntity;
import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.AppLast;
import com.selratra.pagelement.model.page.Elements;
import com.selratra.pagelement.model.page.ElementsConfig;
import com.zalneno.gzoncloud.presenter.AllAppPresenter;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.callback.AllAppCallback;
import com.zalneno.gzoncloud.view.activity.callback.ItemClickListener;
import com.zalneno.gzoncloud.view.activity.callback.ViewListener;
import com.zalneno.gzoncloud.view.adapter.AllAppRecyclerAdapter;
import com.zalneno.gzoncloud.view.adapter.AppEditRecyclerAdapter;
import com.zalneno.gzoncloud.view.adapter.DragItemCallBack;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.google.gson.reflect.TypeToken;
import com.muddzdev.styleabletoastlibrary.StyleableToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppEditActivity extends BaseActivity implements AllAppCallback, ViewListener {
    Context context;
    /**
     * Cached AppsEntity rows; reloadAppLists decodes this list, so it is assigned before that call
     * in onAppsLoaded.
     */
    List<AppsEntity> appsEntities = new ArrayList<>(); //数据库中的AppsEntity
    List<MyAppsEntity> myAppsEntities; //数据库中的MyAppsEntity
    List<App> allApps;                                 // 全部应用列表
    /**
     * The instance assigned in onCreate is shared with both adapters; afterwards it is only
     * mutated, never replaced.
     */
    List<App> selectedApps;                            // 选中的我的应用
    GridLayoutManager gridLayoutManager;
    Elements elements;                                 // 从主页传递过来的elements
    ElementsConfig elementsConfig;
    AllAppRecyclerAdapter allAppAdapter;
    AppEditRecyclerAdapter myAppAdapter;

    ReactiveEntityStore<Persistable> dataStore;

    private Menu menu;
    private AllAppPresenter presenter;
    private ItemTouchHelper touchHelper;  //长按拖动引导类

    String label = "";
    /**
     * Timestamp of the cached full list, or empty when nothing is cached; onAllAppsLoaded uses it
     * to choose upsert over insert.
     */
    String lastUpdateTime = "";  // 全部应用的更新时间

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_myapp)
    RecyclerView rvMyapp;
    @BindView(R.id.rv_allapp)
    RecyclerView rvAllapp;
    @BindView(R.id.scrollView_allapp)
    NestedScrollView scrollViewAllapp;

    /**
     * Fields get defaults so nothing is null before onCreate; elementsConfig keeps this default
     * when the element carries no config.
     */
    public AppEditActivity() {
        allApps = new ArrayList<>();
        selectedApps = new ArrayList<>();
        elements = new Elements();
        elementsConfig = new ElementsConfig();
    }

    //全部应用单击添加
    ItemClickListener adapterListener = (v, position) -> {
        // Taps are ignored until the full list has loaded. Seven is the cap: at size 7 a toast is
        // shown, otherwise the tapped cell is hidden and the app appended, e.g. with 3 selected it
        // lands at index 3 and the adapter is told of an insertion there.
        if (allApps.size() > 0) {
            //手机最多只能显示7个应用
            if (selectedApps.size() > 0 && selectedApps.size() == 7) {
                StyleableToast.makeText(context, getString(R.string.appedit_myapp_tip), R.style.allStyles).show();
            } else {
                v.setVisibility(View.GONE);
                selectedApps.add(allApps.get(position));
                myAppAdapter.notifyItemInserted(selectedApps.size() - 1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appedit_layout);
        context = this;
        ButterKnife.bind(this);
        setupToolbar(getTitle());

        // Order matters: the data store must exist before the queries below, and selectedApps must
        // be assigned before setupRecyclerViews hands that list to the adapters.
        initDataStore();            //初始化数据库
        readElementsExtra();       //读取elements参数
        selectedApps = queryAppsByGroup(elements); //从数据库查询我的应用
        // Results arrive through the main-thread scheduler, which posts them to run after onCreate
        // returns, so the adapters created next already exist when reloadAppLists notifies them.
        loadAllAppsFromDb();       //加载全部应用
        setupRecyclerViews();  //初始化列表控件
    }

    public Toolbar setupToolbar(CharSequence title) {
        // The title goes into the custom toolbar TextView, and the built-in title is switched off
        // below so it isn't drawn twice.
        toolbarTitle.setText(title);
        toolbar.setNavigationIcon(R.drawable.ic_nav_back);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_appedit_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen without saving.
            case android.R.id.home:
                this.finish();
                break;
            case R.id.action_editapp_save:
                saveApps();      //保存编辑的应用
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //保存我的应用 到数据库
    private void saveApps() {
        // One row per selected app, in selection order, holding the app's id and update time plus
        // its full JSON so queryAppsByGroup can rebuild App objects without the full list; the
        // insert below is subscribed only inside the delete's callback, so the group's old rows
        // are gone before the new ones are written.
        List<MyAppsEntity> newMyapps = new ArrayList<>();
        for (App app : selectedApps) {
            MyAppsEntity myApp = new MyAppsEntity();
            myApp.setAppGroupId(elements.getAppGroupId());
            myApp.setUpdateTime(app.getUpdateTime());
            myApp.setAppid(app.getAppId());
            myApp.setSingleAppContent(AppConstants.gson.toJson(app, App.class));
            newMyapps.add(myApp);
        }
        //先删除该分组原有的我的应用，再插入新的
        dataStore.delete(MyAppsEntity.class)
                .where(MyAppsEntity.APP_GROUP_ID.eq(elements.getAppGroupId())).get()
                .single().toObservable().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> dataStore.insert(newMyapps).
                        toObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe());

        //应多个广告位共用 把一个应用添加到多个广告位
        if (elementsConfig.getReferCustomAppGroupId() != null) {
            // Every referenced group gets its own copy of the selection; entities are built anew
            // per group because each row carries its group id. E.g. 5 selected apps and two
            // referenced ids give 5 rows for this group plus 5 for each of the two.
            for (int i = 0, len = elementsConfig.getReferCustomAppGroupId().length; i < len; i++) {
                List<MyAppsEntity> referMyApps = new ArrayList<>();
                final String referGroupId = elementsConfig.getReferCustomAppGroupId()[i];
                for (App app : selectedApps) {
                    MyAppsEntity myApp = new MyAppsEntity();
                    myApp.setAppGroupId(referGroupId);
                    myApp.setUpdateTime(app.getUpdateTime());
                    myApp.setAppid(app.getAppId());
                    myApp.setSingleAppContent(AppConstants.gson.toJson(app, App.class));
                    referMyApps.add(myApp);
                }
                // Same delete-then-insert chain as above, scoped to referGroupId.
                dataStore.delete(MyAppsEntity.class)
                        .where(MyAppsEntity.APP_GROUP_ID.eq(referGroupId)).get()
                        .single().toObservable().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> dataStore.insert(referMyApps).
                                toObservable().subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe());
            }

        }
        AppConstants.refreshHomeOnResume = true; // the home page shows the saved group on return
        // finish() runs right away; the database writes started above continue on the io scheduler
        // without being awaited.
        finish();
    }

    //读取elements数据 并解析elements下的config
    private void readElementsExtra() {
        // The extra is the element serialized as JSON by the caller; its config field is itself a
        // JSON string, parsed in a second step below.
        String elementsData = getIntent().getStringExtra("element");    //从主页传递过来的elements
        elements = AppConstants.gson.fromJson(elementsData, new TypeToken<Elements>() {
        }.getType());

        String config = elements.getConfig();

        // A null or empty config keeps the default ElementsConfig created in the constructor.
        if (config != null && !config.isEmpty()) {

            elementsConfig = AppConstants.gson.fromJson(config, ElementsConfig.class);

        }
    }

    private void setupRecyclerViews() {
        scrollViewAllapp.setSmoothScrollingEnabled(true); //平滑滚动
        //初始化列表
        gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        // The all-apps grid has four columns and nested scrolling off, so the surrounding
        // NestedScrollView scrolls it as one block.
        rvAllapp.setLayoutManager(gridLayoutManager);
        rvAllapp.setNestedScrollingEnabled(false);
        // Both adapters get the activity's own list instances, which is why later updates change
        // these lists in place and then notify.
        allAppAdapter = new AllAppRecyclerAdapter(context, allApps, selectedApps);
        allAppAdapter.setListener(adapterListener);  //监听 应用的单击事件
        rvAllapp.setAdapter(allAppAdapter);

        // A separate four-column manager is needed because a LayoutManager can be attached to only
        // one RecyclerView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        rvMyapp.setLayoutManager(gridLayoutManager);
        myAppAdapter = new AppEditRecyclerAdapter(context, this, selectedApps);
        //应用的删除、拖动监听
        touchHelper = new ItemTouchHelper(new DragItemCallBack(this));

        // DragItemCallBack and AppEditRecyclerAdapter both receive this activity as their
        // listener, so their callbacks land in this class.
        touchHelper.attachToRecyclerView(rvMyapp);
        rvMyapp.setAdapter(myAppAdapter);

    }

    private void initDataStore() {
        // The presenter is created and attached once, so a repeated call keeps the existing one;
        // its results come back through onAllAppsLoaded.
        if (presenter == null) {
            presenter = new AllAppPresenter();
            presenter.attachView(this);
        }
        dataStore = AndroidApplication.getInstance().getDataStore();
    }

    /**
     * 从本地数据库 我的应用表 查询列表
     */
    public List<App> queryAppsByGroup(Elements elements) {
        List<App> apps = new ArrayList<>();
        // This query blocks on the calling thread, here the main thread during onCreate. Each
        // row's JSON is decoded back into an App; a group with no rows yields an empty list.
        myAppsEntities = dataStore.select(MyAppsEntity.class)
                .where(MyAppsEntity.APP_GROUP_ID.eq(elements.getAppGroupId()))
                .get().toList();
        if (myAppsEntities != null && myAppsEntities.size() > 0) {
            for (int i = 0; i < myAppsEntities.size(); i++) {
                App app = AppConstants.gson.fromJson(myAppsEntities.get(i).getSingleAppContent(), App.class);
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * 从 全部列表中 筛选出我的应用
     */
    void selectAppsFromElements(Elements elements) {
        // Fallback used only when the group had no saved rows and the full list is loaded. Apps
        // are matched by id and the allApps instances are added in the element's order; e.g.
        // element ids [5, 2] against full ids [1, 2, 5] select [5, 2], and ids missing from
        // allApps are skipped.
        if (selectedApps.size() == 0 && allApps != null && allApps.size() > 0) {
            for (App selectedApp : elements.getApps()) {
                for (App app : allApps) {
                    if (app.getAppId().equals(selectedApp.getAppId())) {
                        selectedApps.add(app);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 加载全部应用列表
     */
    private void loadAllAppsFromDb() {
        dataStore.select(AppsEntity.class).get().observableResult().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(@NonNull Object result) {
                        // The observer is typed Object, so the result is cast back to the
                        // AppsEntity result here.
                        onAppsLoaded((ReactiveResult<AppsEntity>) result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    public void onAppsLoaded(@NonNull ReactiveResult<AppsEntity> result) {
                        appsEntities = result.toList();
                        if (appsEntities != null && appsEntities.size() > 0) {
                            // Every cached row carries the same list timestamp written by
                            // onAllAppsLoaded, so the first row's value stands for the whole
                            // cache. The cache is shown first and the presenter then gets that
                            // timestamp; with no cache it gets an empty string.
                            lastUpdateTime = appsEntities.get(0).getAllapplastUpdateTime();
                            reloadAppLists();
                            presenter.loadAllApps(lastUpdateTime);
                        } else {
                            presenter.loadAllApps("");
                        }
                    }
                });
    }

    /**
     * 获取主页全部应用 模型数据后的回调
     */
    @Override
    public void onAllAppsLoaded(AppLast appLast) {
        // Shows the fetched list at once by refilling allApps in place, then converts each app to
        // an AppsEntity stamped with the list's lastUpdateTime so the next load can send that
        // stamp.
        if (appLast != null && appLast.getApps().size() > 0) {
            //更新本地Apps后 直接更新界面显示，
            allApps.clear();
            allApps.addAll(appLast.getApps());
            allAppAdapter.notifyDataSetChanged();
            //同步数据到数据库
            List<App> apps = appLast.getApps();
            String lastUpdateTime = appLast.getLastUpdateTime();
            List<AppsEntity> appsEntities = new ArrayList<>(); //所有应用列表model 实体
            if (apps != null && apps.size() > 0) {
                for (App app : appLast.getApps()) {
                    //所有应用entity数据
                    AppsEntity appsEntity = new AppsEntity();
                    appsEntity.setAllapplastUpdateTime(lastUpdateTime);
                    // App ids must be decimal integer strings here; Integer.valueOf throws
                    // NumberFormatException otherwise.
                    appsEntity.setAppid(Integer.valueOf(app.getAppId()));
                    appsEntity.setSingleappContent(AppConstants.gson.toJson(app, App.class));
                    appsEntity.setSinglelastUpdateTime(app.getUpdateTime());
                    appsEntities.add(appsEntity);
                }

                // this.lastUpdateTime is the cache's stamp, not the local one just read from
                // appLast: when a cache existed the rows are upserted over it, otherwise they are
                // inserted.
                if (this.lastUpdateTime != null && !this.lastUpdateTime.isEmpty()) {
//                    保存appsEntity到本地，覆盖已有的数据
                    dataStore.upsert(appsEntities).
                            toObservable().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                } else {
//                    保存appsEntity到本地，新增的数据
                    dataStore.insert(appsEntities).
                            toObservable().subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(o -> Log.e("YSGZ", "已新增allapp记录"));
                }
            }
        }
    }

    //重新加载应用列表
    void reloadAppLists() {
        //解析出AppEntitys

        List<App> allApps = new ArrayList<>();
        for (AppsEntity appsEntity : appsEntities) {
            App app = AppConstants.gson.fromJson(appsEntity.getSingleappContent(), App.class);
            allApps.add(app);
        }
        // The field is refilled in place because both adapters hold that same instance; assigning
        // a new list would leave them showing the old one.
        this.allApps.clear();
        this.allApps.addAll(allApps);
        //重新选中底部的list

        selectAppsFromElements(elements);
        allAppAdapter.notifyDataSetChanged();
        myAppAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChildClick(int position, View anchor) {
        // Removes the tapped selection entry and animates its removal; the full grid is redrawn
        // too because its adapter also reads selectedApps.
        if (selectedApps.size() > 0) {
            selectedApps.remove(position);
            myAppAdapter.setApps(selectedApps);
            myAppAdapter.notifyItemRemoved(position);
            allAppAdapter.notifyDataSetChanged();
        } else {
            myAppAdapter.notifyDataSetChanged();
        }
    }

    /**
     * @Description 拖动应用并改变选中列表的顺序
     */
    @Override
    public synchronized void onSizeChanged(int start, int end) {
        // Moves the dragged app from start to end by adjacent swaps, shifting the apps between by
        // one. E.g. start 1, end 4 swaps (1,2), (2,3), (3,4): the app ends at 4 and former 2–4
        // move to 1–3; start 4, end 1 swaps (4,3), (3,2), (2,1). Equal positions change nothing.
        if (start > end) { //如果拖动的小于进入的
            for (int i = 0; i < start - end; i++) {
                Collections.swap(selectedApps, start - i, start - i - 1);
            }
        }
        if (start < end) { //如果拖动的大于进入的
            for (int i = 0; i < end - start; i++) {
                Collections.swap(selectedApps, start + i, start + i + 1);
            }
        }
        // The adapter is told of the move after the list is reordered, so rebound rows read the
        // new order.
        myAppAdapter.notifyItemMoved(start, end);
        myAppAdapter.setApps(selectedApps);
    }
}
