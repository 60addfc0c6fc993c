/*
 * Shows city channels in a two-column grid, first from a requery-cached JSON copy and then from
 * ChannelPresenter, which calls back into onCityChannelsLoaded. onCreateView sets things up in a
 * fixed order: views bound, presenter and entity store created, adapter attached, then the cache
 * read, because the cache callbacks use both the presenter and the adapter. Each shown list is
 * sorted, and the channel whose city name prefixes the toolbar position text moves to the top.
 * Each list from the presenter is then saved back with its update time. A swipe refresh, a city
 * picked in the city list, and the fragment becoming visible again each start a new load.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.Elements;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.area.CityChannels;
import com.zalneno.gzoncloud.data.model.orm.CityChannelEntity;
import com.zalneno.gzoncloud.data.model.weather.Weather;
import com.zalneno.gzoncloud.channel.ChannelPresenter;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;
import com.zalneno.gzoncloud.view.activity.channel.CityListActivity;
import com.zalneno.gzoncloud.view.activity.channel.CityListView;
import com.zalneno.gzoncloud.view.adapter.CityChannelRecyclerAdapter;
import com.zalneno.gzoncloud.view.adapter.SpaceItemDecoration;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityFragment extends BaseFragment implements CityListView {

    /**
     * Tags the city picker request; onActivityResult ignores results with any other code.
     */
    private static final int REQUEST_CODE = 100;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_postion)
    TextView toolbar_postion;
    @BindView(R.id.recyview_city)
    RecyclerView recyviewCity;
    @BindView(R.id.city_channel_refresh)
    SwipeRefreshLayout cityChannelRefresh;
    @BindView(R.id.toolbar_demand)
    TextView toolbarDemand;

    /**
     * Taken from the inflated view in onCreateView and used for the adapter, layout manager,
     * routing and intents.
     */
    private Context context;

    private ChannelPresenter presenter;

    //presenter call back
    @Override
    public void onAppLoaded(App app, String appLastUpdatetime) {

    }

    @Override
    public void onWeatherLoaded(Weather weather, Elements weatherElements) {

    }

    @Override
    public void onCityChannelsLoaded(List<CityChannels> cityChannelsList, String lastUpdateTime) {
        // A null list leaves the grid, the cache and lastUpdateTime unchanged.
        if (cityChannelsList == null) {
            return;
        }
        showChannels(cityChannelsList);
        this.lastUpdateTime = lastUpdateTime;
        // showChannels has already sorted and reordered this same list in place, so the cache
        // stores it in display order.
        saveChannels(cityChannelsList, lastUpdateTime);
    }

    @Override
    public void resetLoadState() {
        // Only a swipe sets refreshing, so loads started by the cache, a city change or visibility
        // leave the spinner alone.
        if (refreshing) {
            refreshing = false;
            cityChannelRefresh.setRefreshing(false);
        }
    }

    // Adapter
    CityChannelRecyclerAdapter adapter;
    List<CityChannels> channels = new ArrayList<>();
    private ReactiveEntityStore<Persistable> entityStore;
    boolean refreshing = false;
    /**
     * Opens the tapped channel's URL through DeepLinkRouter with the other route arguments empty;
     * the size check ignores taps while no channels are shown.
     */
    ItemLongClickListener itemClickListener = (view, position) -> {
        if (channels.size() > 0) {
            String url = channels.get(position).getUrl();
            DeepLinkRouter.route(context, url, "", "", "", "", "");
        }
    };
    /**
     * Stays empty until a time is read from the cache or comes with a load, so a swipe before then
     * passes an empty time.
     */
    String lastUpdateTime = "";


    /**
     * Set only from the city picker's result extras in onActivityResult.
     */
    String cityName = "";
    String cityCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_city, container, false);
        context = view.getContext();
        ButterKnife.bind(this, view);
        initPresenter();
        initStore();
        setupRecyclerView();
        // Must run last: its callbacks call the presenter and showChannels notifies the adapter,
        // both created by the calls above.
        loadCachedChannels();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initStore() {
        // The shared application store; it must be set before loadCachedChannels queries it.
        entityStore = AndroidApplication.getInstance().getDataStore();
    }

    //获取缓存
    CityChannelEntity cachedEntity;
    private void loadCachedChannels() {
        // Reads the row with key 0 on the IO thread and handles it on the main thread. A Maybe
        // ends in exactly one of onSuccess, onComplete or onError, so only one branch decides the
        // first network load.
        entityStore.findByKey(CityChannelEntity.class, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableMaybeObserver<CityChannelEntity>() {
                    @Override
                    public void onSuccess(@NonNull CityChannelEntity entity) {
                        // A row with empty content leaves cachedEntity null, so the first save
                        // afterwards goes through upsert.
                        if (entity.getCitychannelContent() != null && !entity.getCitychannelContent().isEmpty()) {
                            cachedEntity = entity;
                            // The TypeToken carries the List<CityChannels> element type that Gson
                            // needs to build CityChannels objects instead of generic maps.
                            List<CityChannels> cityChannelsList = AppConstants.gson.fromJson(entity.getCitychannelContent(), new TypeToken<List<CityChannels>>() {
                            }.getType());
                            showChannels(cityChannelsList);
                        }

                        // A network load starts here only when a last-update time was cached. With
                        // no cache, onComplete loads the whole list.
                        if (entity.getLastUpdateTime() != null && !entity.getLastUpdateTime().isEmpty()) {
                            lastUpdateTime = entity.getLastUpdateTime();
                            presenter.loadCityChannels(lastUpdateTime);
                        }
                    }

                    // A failed read starts no load, so the grid stays empty until a swipe, a city
                    // change or a visibility change.
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // No cache: the whole list is asked for with an empty time.
                        presenter.loadCityChannels("");
                    }
                });

    }

    private void setupRecyclerView() {
        updateToolbarTitle();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        adapter = new CityChannelRecyclerAdapter(channels, context);
        adapter.setOnItemClickListener(itemClickListener);
        recyviewCity.setLayoutManager(gridLayoutManager);
        recyviewCity.setAdapter(adapter);
        recyviewCity.setHasFixedSize(true);
        recyviewCity.setNestedScrollingEnabled(false);
        recyviewCity.addItemDecoration(new SpaceItemDecoration(20));

        cityChannelRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before the load so resetLoadState knows this load owns the spinner.
                refreshing = true;
                presenter.loadCityChannels(lastUpdateTime);
            }
        });

    }


    private void initPresenter() {
        // Keeps the first presenter if onCreateView runs again on the same fragment instance.
        if (presenter == null) {
            presenter = new ChannelPresenter();
            presenter.setView(this);
        }
    }

    /**
     * Serialises the whole list with Gson, so each save replaces the cached content instead of
     * adding to it.
     */
    void saveChannels(List<CityChannels> cityChannelsList, String lastUpdateTime) {
        CityChannelEntity entity = new CityChannelEntity();
        entity.setLastUpdateTime(lastUpdateTime);
        // The record id comes from AppConstants.cityChannelsRowId.
        entity.setAllcitychannelid(AppConstants.cityChannelsRowId);
        entity.setCitychannelContent(AppConstants.gson.toJson(cityChannelsList));

        // A null cachedEntity means no usable cache was read at start and nothing was saved yet.
        if (cachedEntity == null) {
            // Kept, so the next save updates row 0 instead of inserting it again.
            cachedEntity = entity;
            entityStore.upsert(entity)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        Log.e("page0", "已更新page0记录");
                    });
        } else {
            // Here the row is taken to exist, because cachedEntity is set only after a successful
            // cache read or an earlier upsert.
            entityStore.update(entity)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        Log.e("page0", "已更新page0记录");
                    });
        }

    }

    void showChannels(List<CityChannels> cityChannelsList) {
        // Cleared first so the new list replaces what the adapter shows instead of extending it.
        channels.clear();
        // Sorts the caller's list in place by CityChannels' own ordering.
        Collections.sort(cityChannelsList);
        String position = toolbar_postion.getText().toString();
        // A fresh CityChannels with a null name stands for no match.
        CityChannels bestMatch = new CityChannels();
        // The last channel in sorted order whose name is a prefix of the position text wins; with
        // position text "Guangzhou City", a channel named "Guangzhou" matches. A channel with an
        // empty name matches any text.
        for (CityChannels cityChannels : cityChannelsList) {
            if (position.startsWith(cityChannels.getCityName())) {
                bestMatch = cityChannels;
            }
        }
        // On a match the exact channel name replaces the position text, so the next call compares
        // against that name; otherwise the default title is shown.
        if (bestMatch.getCityName() != null) {
            cityChannelsList.remove(bestMatch);
            cityChannelsList.add(0, bestMatch);
            toolbar_postion.setText(bestMatch.getCityName());
        } else {
            toolbar_postion.setText(getString(R.string.title_fragment_city));
        }
        channels.addAll(cityChannelsList);
        adapter.notifyDataSetChanged();
    }

    void updateToolbarTitle() {
        // A city chosen earlier, held in AppConstants, takes precedence over the default title.
        if (AppConstants.defaultCityName != null && !AppConstants.defaultCityName.isEmpty()) {
            toolbar_postion.setText(AppConstants.defaultCityName);
        } else {
            toolbar_postion.setText(context.getString(R.string.title_fragment_city));
        }


    }


    /**
     * The choice comes back through onActivityResult under REQUEST_CODE.
     */
    @OnClick(R.id.toolbar_postion)
    public void onClick() {
        Intent intent = new Intent();
        intent.setClass(context, CityListActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or a missing intent changes nothing.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CODE:
                    cityName = data.getStringExtra("cityname");
                    cityCode = data.getStringExtra("citycode");
                    if (cityName != null && !cityName.isEmpty()) {
                        toolbar_postion.setText(cityName);
                        AppConstants.defaultCityName = cityName;
                    }

                    if (cityCode != null && !cityCode.isEmpty()) {
                        // Integer.valueOf throws NumberFormatException if the extra is not a
                        // decimal integer.
                        AppConstants.defaultCityCode = Integer.valueOf(cityCode);
                    }
                    // Set for any OK result, even when neither extra was usable.
                    AppConstants.cityChanged=true;

                    // Reloads with an empty time, as when no cache exists.
                    presenter.loadCityChannels("");
                    break;

            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The position text is reset to the shared default city, which showChannels then uses for
        // matching, before a full reload.
        if (!hidden) {
            toolbar_postion.setText(AppConstants.defaultCityName);
            presenter.loadCityChannels("");
        }
    }

    @OnClick(R.id.toolbar_demand)
    public void onDemand() {
        DeepLinkRouter.openSureApp(0, "", context);
    }


}
