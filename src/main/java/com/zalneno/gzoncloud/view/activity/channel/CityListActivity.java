/*
 * Shows the stored list of city channels, refreshes it through ChannelPresenter and returns the
 * city the user taps to the activity that opened this screen. onCreate reads one cached JSON row
 * from the requery store on an I/O thread, shows it, and asks the presenter for changes since that
 * row's update time. The presenter answers through onCityChannelsLoaded, which redraws the list
 * and writes it back, and through resetLoadState, which ends a pull-to-refresh. The single
 * cityChannels list is shared by the adapter and the tap handler, so it is refilled in place. A
 * tap ends the screen with RESULT_OK and the city in the result extras.
 */
package com.zalneno.gzoncloud.view.activity.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.Elements;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.channel.ChannelPresenter;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.area.CityChannels;
import com.zalneno.gzoncloud.data.model.orm.CityChannelEntity;
import com.zalneno.gzoncloud.data.model.weather.Weather;
import com.zalneno.gzoncloud.view.activity.BaseActivity;
import com.zalneno.gzoncloud.view.activity.callback.ItemLongClickListener;
import com.zalneno.gzoncloud.view.adapter.CityListRecyclerAdapter;
import com.zalneno.gzoncloud.view.adapter.SimpleDividerItemDecoration;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.ArrayList;
import java.util.List;

public class CityListActivity extends BaseActivity implements CityListView {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyview_city_list)
    RecyclerView recyviewCityList;
    @BindView(R.id.city_list_refresh)
    SwipeRefreshLayout cityListRefresh;

    CityListRecyclerAdapter adapter;
    /**
     * The adapter is built over this same object and told of changes with notifyDataSetChanged, so
     * showCityChannels refills it rather than assigning a new list.
     */
    List<CityChannels> cityChannels = new ArrayList<>();
    /**
     * True only while a pull started by the user is running, so loads started any other way leave
     * the refresh spinner alone in resetLoadState.
     */
    boolean refreshing = false;
    /**
     * Set only in loadCityList from the stored row; onCityChannelsLoaded does not change it.
     */
    String lastUpdateTime = "";
    /**
     * Set when a stored row with content is read or the first save inserts one; it decides which
     * branch saveCityList takes.
     */
    CityChannelEntity cachedEntity;
    private Context context;
    private ChannelPresenter presenter;
    private ReactiveEntityStore<Persistable> dataStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        context = this;
        ButterKnife.bind(this);
        setupToolbar(getTitle());
        initDataStore();
        initPresenter();
        // loadCityList runs before setupRecyclerView creates the adapter; this works because its
        // result is observed on the main thread and so arrives only after onCreate has returned.
        loadCityList();
        setupRecyclerView();

    }

    private void initDataStore() {
        dataStore = AndroidApplication.getInstance().getDataStore();
    }

    private void loadCityList() {
        // Reads row 0; the Maybe ends in onSuccess when the row exists, in onComplete when it does
        // not, and in onError if the read fails.
        dataStore.findByKey(CityChannelEntity.class, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableMaybeObserver<CityChannelEntity>() {

                    @Override
                    public void onSuccess(@NonNull CityChannelEntity citychannel) {
                        // A row with null or empty content is neither cached nor shown, but its
                        // update time is still used below.
                        if (citychannel.getCitychannelContent() != null && !citychannel.getCitychannelContent().isEmpty()) {
                            cachedEntity = citychannel;
                            // The TypeToken subclass keeps the full List<CityChannels> type, which
                            // Gson needs because the generic argument is erased at runtime.
                            List<CityChannels> list = AppConstants.gson.fromJson(citychannel.getCitychannelContent(), new TypeToken<List<CityChannels>>() {
                            }.getType());

                            showCityChannels(list);
                        }
                        // A stored update time is kept for pull-to-refresh and sent to the
                        // presenter at once; without one the whole list is asked for.
                        lastUpdateTime = citychannel.getLastUpdateTime() == null ? "" : citychannel.getLastUpdateTime();
                        presenter.loadCityChannels(lastUpdateTime);
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                    }

                    @Override
                    public void onComplete() {
                        // With no stored row there is nothing to show yet, so the full list is
                        // requested.
                        presenter.loadCityChannels("");
                    }

                });
    }

    /**
     * Stores the list as one JSON row keyed by AppConstants.cityChannelsRowId, together with its
     * update time.
     */
    void saveCityList(List<CityChannels> channelsList, String updateTime) {
        // A new entity is built on every save instead of changing cachedEntity; the update branch
        // depends on the id set below matching the stored row.
        CityChannelEntity citychannel = new CityChannelEntity();
        citychannel.setLastUpdateTime(updateTime);
        citychannel.setAllcitychannelid(AppConstants.cityChannelsRowId);
        // The whole list becomes one JSON string, which loadCityList parses back with the same
        // Gson instance.
        citychannel.setCitychannelContent(AppConstants.gson.toJson(channelsList));
        // Without a row read at startup the first save upserts, as another screen may have stored
        // row 0 since; the entity is kept, so every later save in this session updates it.
        if (cachedEntity == null) {
            cachedEntity = citychannel;
            // The write runs on an I/O thread and the subscriber only logs once it finishes;
            // nothing in this class waits for it.
            dataStore
                    .upsert(citychannel)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                                Log.e("citylist", "新增citylist记录");
                            }
                    );
        } else {
            dataStore
                    .update(citychannel)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                                Log.e("citylist", "更新citylist记录");
                            }
                    );
        }
    }

    private void initPresenter() {
        if (presenter == null) {
            presenter = new ChannelPresenter();
            presenter.setView(this);
        }
    }

    public Toolbar setupToolbar(CharSequence title) {
        toolbarTitle.setText(title);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The title is shown in toolbarTitle, so the action bar's own title is hidden to keep
            // it from appearing twice.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        return toolbar;
    }

    private void setupRecyclerView() {
        cityListRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                // A pull sends the update time read at startup, even after a newer list has been
                // loaded and saved in this session.
                presenter.loadCityChannels(lastUpdateTime);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        adapter = new CityListRecyclerAdapter(cityChannels, context);
        adapter.setOnItemClickListener(itemClickListener);
        recyviewCityList.setLayoutManager(layoutManager);
        recyviewCityList.addItemDecoration(new SimpleDividerItemDecoration(context));
        recyviewCityList.setItemAnimator(new DefaultItemAnimator());
        recyviewCityList.setAdapter(adapter);
    }

    @Override
    public void onAppLoaded(App app, String text) {

    }

    @Override
    public void onWeatherLoaded(Weather weather, Elements els) {

    }

    @Override
    public void onCityChannelsLoaded(List<CityChannels> channelsList, String updateTime) {
        // A null list is ignored, so neither the screen nor the stored row is cleared; an empty
        // list replaces both and is saved as an empty JSON array.
        if (channelsList != null) {
            showCityChannels(channelsList);
            // The time saved here is the one the next start will read back into lastUpdateTime.
            saveCityList(channelsList, updateTime);
        }
    }

    void showCityChannels(List<CityChannels> channelsList) {
        cityChannels.clear();
        cityChannels.addAll(channelsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void resetLoadState() {
        if (refreshing) {
            refreshing = false;
            cityListRefresh.setRefreshing(false);
        }
    }

    /**
     * Returns the tapped city: cityname is its name, and citycode is the value stored in prefs
     * under its area id if one exists, else the area id. Example: area id "52" with a stored value
     * gives that value as citycode and sets defaultCityCode to 52; with nothing stored, citycode
     * is "52" and defaultCityCode is unchanged. Taps on an empty list do nothing.
     */
    ItemLongClickListener itemClickListener = (itemView, position) -> {
        if (cityChannels.size() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("cityname", cityChannels.get(position).getCityName());
            String cityCode = AppConstants.prefs.getString(cityChannels.get(position).getAreaId());
            if (cityCode != null && !cityCode.isEmpty()) {
                bundle.putString("citycode", cityCode);
                // The area id, not the stored code, becomes the default city code, so this branch
                // needs the area id to be a decimal integer string.
                AppConstants.defaultCityCode = Integer.parseInt(cityChannels.get(position).getAreaId());
            } else {
                bundle.putString("citycode", cityChannels.get(position).getAreaId());
            }
            intent.putExtras(bundle);

            // setResult comes before finish so the result reaches the activity that started this
            // one.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };
}
