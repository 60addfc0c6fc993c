/*
 * Runs the launch screen: it restores cached data from the local entity store into shared static
 * settings, asks the presenter to refresh each data set from the server, and then moves on to the
 * main screen or the intro screen. Most loaders read a stored row first and pass its update time
 * to the presenter, sending an empty string when no row exists, and the matching callback writes
 * the server result back to the store. The globe callback starts location, and the location result
 * picks the city code that decides which page is loaded and cached. Navigation is scheduled from
 * the permission request whatever its outcome, two seconds later, and does not wait for any of
 * these loads.
 */
package com.zalneno.gzoncloud.view.activity.launch;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LunarUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.selratra.pagelement.util.DateUtils;
import com.selratra.pagelement.util.ForbidRules;
import com.selratra.pagelement.model.page.APPRequerst;
import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.AppLast;
import com.selratra.pagelement.model.page.Elements;
import com.selratra.pagelement.model.page.Page;
import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.presenter.LaunchPresenter;
import com.zalneno.gzoncloud.util.DeviceInfo;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.Pair;
import com.zalneno.gzoncloud.data.model.area.AreaSite;
import com.zalneno.gzoncloud.data.model.area.Areas;
import com.zalneno.gzoncloud.data.model.area.City;
import com.zalneno.gzoncloud.data.model.area.CityChannels;
import com.zalneno.gzoncloud.data.model.area.Province;
import com.zalneno.gzoncloud.data.model.area.Region;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationType;
import com.zalneno.gzoncloud.data.model.orm.AccountEntity;
import com.zalneno.gzoncloud.data.model.orm.AppsEntity;
import com.zalneno.gzoncloud.data.model.orm.AreaEntity;
import com.zalneno.gzoncloud.data.model.orm.AuthorizationsTypeEntity;
import com.zalneno.gzoncloud.data.model.orm.CityChannelEntity;
import com.zalneno.gzoncloud.data.model.orm.MyAppsEntity;
import com.zalneno.gzoncloud.data.model.orm.PageEntity;
import com.zalneno.gzoncloud.data.model.orm.SecretAppsEntity;
import com.zalneno.gzoncloud.data.model.spread.GlobeModel;
import com.zalneno.gzoncloud.data.model.weather.Weather;
import com.zalneno.gzoncloud.view.common.AppConfig;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.zalneno.gzoncloud.view.activity.MainActivity;
import com.zalneno.gzoncloud.view.activity.callback.PageView;
import com.zalneno.gzoncloud.view.activity.channel.CityListView;
import com.zalneno.gzoncloud.view.service.LocationOptionFactory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Implements the three view interfaces so the single presenter registered in initPresenter can
 * hand its server results back to the callbacks below.
 */
public class SplashActivity extends AppCompatActivity implements PageView, CityListView, IntroDataView {
    /**
     * splashShown holds the stored flag as it was before this launch set it, so it is false only
     * until a splash has been created once; introRead chooses between the intro and main screens.
     */
    boolean introRead, splashShown;
    private Context context;
    private LaunchPresenter presenter;
    private ReactiveEntityStore<Persistable> dataStore;
    @BindView(R.id.launchimg)
    ImageView launchimg;
    /**
     * Rows read by the blocking query in loadLocalApps; onAppLastLoaded empties the table before
     * inserting only when this list is non-null and the stored update time is non-empty.
     */
    List<AppsEntity> localApps;
    /**
     * Stored city-channel row, or null when none existed; onCityChannelsLoaded updates the row
     * when this is set and inserts otherwise.
     */
    CityChannelEntity cityChannel = null;
    /**
     * Update time of the first stored app row, sent to the server by loadLocalApps and checked
     * again in onAppLastLoaded.
     */
    String allAppLastUpdateTime = "";
    /**
     * Non-empty only when loadPageFromDb found a stored page with an update time; showPage then
     * updates the row instead of looking it up first.
     */
    String pageLastUpdateTime = "";
    List<MyAppsEntity> localMyApps;
    private AMapLocationClient locationClient = null;//定位发起端
    private AMapLocationClientOption locationOption = null;//定位参数
    String launchImgUpdateTime = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Read before the write on the next line, so splashShown reflects earlier launches only.
        splashShown = AppConstants.prefs.getBoolean("hasSplashActivity", false);
        AppConstants.prefs.put("hasSplashActivity", true);
        // When the launcher opens the app while its task already has activities, this splash is
        // not the task root and is finished so the user returns to the existing screen; nothing
        // else runs, so no second MainActivity is opened.
        if (finishIfNotRoot()) {
            return;
        }

        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        context = this;
        introRead = AppConstants.prefs.getBoolean("hasReadIntro", false);
        // The presenter and data store must exist before loadLaunchImage and initData, which both
        // call into them.
        initPresenter();
        loadLaunchImage();
        initData();
        // Requested last; its result starts the delayed navigation whether or not the permissions
        // were granted.
        requestPermissions();
    }

    private void loadLaunchImage() {
        String localPath = AppConstants.prefs.getString("splaunchimg");
        // Read before loadGlobe so the globe request carries the update time of the cached launch
        // image.
        launchImgUpdateTime = AppConstants.prefs.getString("splaunchUpdateTime");
        // A cached image path from an earlier launch is shown at once, with the bundled welcome
        // drawable as placeholder; with no path nothing is loaded here.
        if (localPath != null && !localPath.isEmpty()) {
            Glide.with(getApplicationContext()).load(localPath).placeholder(R.drawable.ic_welcome)
                    .centerCrop()
                    .into(launchimg);
        }
        // Called whether or not an image was cached; its response both refreshes the image and
        // starts location.
        loadGlobe();
    }

    /**
     * Only a MAIN/LAUNCHER intent in a non-root position is finished; deep links or other intents
     * that land here keep the splash. Returns whether the splash was finished.
     */
    boolean finishIfNotRoot() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs a blocking query on the calling thread. Every row written by onAppLastLoaded carries
     * the same list-wide update time, so the first row stands for all; with rows, a stored time T
     * yields loadLastApp(T), and with none an empty time asks for the full list. appCount is the
     * local row count until a server list replaces it.
     */
    private void loadLocalApps() {
        localApps = dataStore.select(AppsEntity.class).get().toList();
        if (localApps != null && localApps.size() > 0) {
            AppConstants.appCount = localApps.size();
            AppsEntity appsEntity = localApps.get(0);
            allAppLastUpdateTime = appsEntity.getAllapplastUpdateTime();
            presenter.loadLastApp(allAppLastUpdateTime);
        } else {
            presenter.loadLastApp("");
        }
    }

    /**
     * Looks up app row key 1 off the main thread. A Maybe ends in exactly one of the three
     * callbacks: a found row is parsed from its stored JSON and applied, no row asks the presenter
     * for app 1 instead, and a failed query does neither.
     */
    private void loadFirstApp() {
        dataStore.findByKey(AppsEntity.class, 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableMaybeObserver<AppsEntity>() {
            @Override
            public void onSuccess(@NonNull AppsEntity appsEntity) {
                String json = appsEntity.getSingleappContent();
                // Gson returns null for a null JSON string, and onAppLoaded skips a null app.
                App app = AppConstants.gson.fromJson(json, App.class);
                onAppLoaded(app);
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {
                presenter.loadSureApp(1);
            }
        });
    }

    /**
     * Row key 0 holds the whole channel list. A stored row with an update time asks for changes
     * since then, a stored row with an empty time sends no request, and no row asks for everything
     * with an empty time. The row is kept in cityChannel before any response so
     * onCityChannelsLoaded picks update over insert.
     */
    private void loadCityChannels() {
        Log.e("YSGZ", "CityChannels");
        dataStore.findByKey(CityChannelEntity.class, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableMaybeObserver<CityChannelEntity>() {
            @Override
            public void onSuccess(@NonNull CityChannelEntity cityChannelEntity) {
                cityChannel = cityChannelEntity;
                if (cityChannelEntity.getLastUpdateTime() != null && !cityChannelEntity.getLastUpdateTime().isEmpty()) {
                    String lastUpdateTime = cityChannelEntity.getLastUpdateTime();
                    presenter.loadCityChannels(lastUpdateTime);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
            }

            @Override
            public void onComplete() {
                presenter.loadCityChannels("");
            }
        });
    }

    /**
     * Overrides the default city code with a stored one; the stored string must be numeric, since
     * Integer.parseInt throws otherwise. Without a stored value the code keeps its current value.
     */
    void loadDefaultHomepageId() {
        String localDefaultCityCode = AppConstants.prefs.getString("spdefaulthomepageid");
        if (localDefaultCityCode != null && !localDefaultCityCode.isEmpty()) {
            AppConstants.defaultCityCode = Integer.parseInt(localDefaultCityCode);
        }
    }

    /**
     * A preference keyed by the current city code can redirect to another page id, which then
     * overwrites defaultCityCode itself, e.g. code 520100 with a stored "7" loads page 7. The page
     * row is looked up off the main thread: a stored update time asks for changes and sets
     * pageLastUpdateTime for showPage, no row asks for the full page, and a row with an empty time
     * sends nothing.
     */
    private void loadPageFromDb() {
        String localPageid = AppConstants.prefs.getString(String.valueOf((AppConstants.defaultCityCode)));
        if (localPageid != null && !localPageid.isEmpty()) {
            AppConstants.defaultCityCode = Integer.parseInt(localPageid);
        }
        dataStore.findByKey(PageEntity.class, AppConstants.defaultCityCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableMaybeObserver<PageEntity>() {
            @Override
            public void onSuccess(@NonNull PageEntity pageEntity) {
                if (pageEntity.getLastUpdateTime() != null && !pageEntity.getLastUpdateTime().isEmpty()) {
                    Logger.d("splash第一次从数据库请求page数据");
                    pageLastUpdateTime = pageEntity.getLastUpdateTime();
                    AppConstants.pageUpdateTime = pageLastUpdateTime;
                    presenter.loadPage(AppConstants.defaultCityCode, pageLastUpdateTime);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {
                Logger.d("splash第一次从服务端请求page数据");
                presenter.loadPage(AppConstants.defaultCityCode, "");
            }
        });
    }

    /**
     * loadCityChannels and loadLocalApps must run here, before their server responses arrive,
     * because they fill cityChannel and allAppLastUpdateTime that the callbacks compare against.
     * loadWeather uses the default city name, since location has not started yet.
     */
    void initData() {
        // Push topics, including guest, are subscribed before loadAccount, so subscribePush can
        // then drop guest when a stored account has a token.
        setPushTags();
        initDeviceInfo();
        loadForbids();
        loadFirstApp();
        loadAccount();
        loadCityChannels();
        loadMyApps();
        loadLocalApps();
        loadAreas();
        loadWeather();
        loadAuthorizationTypes();
        loadSecretApps();
        setLunarDate();
        loadSpread();
    }

    private void loadGlobe() {
        presenter.loadGlobe(launchImgUpdateTime);
    }

    private void loadSpread() {
        presenter.loadSpread();
    }

    private void loadForbids() {
        presenter.loadForbids();
    }

    /**
     * Converts today's date from the device clock to the lunar calendar and stores the text, 农历
     * followed by the month and day names, in ForbidRules.lunarText.
     */
    private void setLunarDate() {
        DateTime today = DateTime.now();
        LunarUtils.Solar solar = new LunarUtils.Solar();
        solar.solarDay = today.getDayOfMonth();
        solar.solarMonth = today.getMonthOfYear();
        solar.solarYear = today.getYear();
        LunarUtils.Lunar lunarCalendar = LunarUtils.SolarToLunar(solar);
        String lunarDate = "农历" + DateUtils.getLunarMonthName(lunarCalendar.lunarMonth) + DateUtils.getLunarDayName(lunarCalendar.lunarDay);
        ForbidRules.lunarText = lunarDate;
    }

    private void loadWeather() {
        // Weather is not requested again in this file after onCityLocated changes the city name.
        presenter.loadWeather(AppConstants.defaultCityName);
    }

    /**
     * RxPermissions emits one boolean that is true only when every listed permission is granted;
     * both branches navigate, so a denial changes only the log line.
     */
    void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.SYSTEM_ALERT_WINDOW,
                        Manifest.permission.WRITE_SETTINGS)
                .subscribe(granted -> {
                    if (granted) {
                        // 已经获取权限
                        navigateNext();
                        Log.e("权限", "已经授予动态权限");
                    } else {
                        // 未获取权限
                        navigateNext();
                        Log.e("权限", "未授予动态权限");
                    }
                });
    }

    /**
     * Sends the apps stored in the user's list with their update times, wrapped as an object whose
     * apps member is the array, so the server can report which changed or were removed;
     * onAppsLoaded applies the reply. Nothing is sent when the table is empty.
     */
    private void loadMyApps() {
        localMyApps = dataStore.select(MyAppsEntity.class).get().toList();
        if (localMyApps != null && localMyApps.size() > 0) {
            List<APPRequerst> list = new ArrayList<>();
            for (MyAppsEntity myAppsEntity : localMyApps) {
                APPRequerst appRequest = new APPRequerst();
                appRequest.setAppId(myAppsEntity.getAppid());
                appRequest.setUpdateTime(myAppsEntity.getUpdateTime());
                list.add(appRequest);
            }
            List<APPRequerst> unique;
            if (list.size() > 0) {
                // Duplicate entries are collapsed by CommonUtils.removeDuplicates before the list
                // is serialised.
                unique = CommonUtils.removeDuplicates(list);
            } else {
                unique = list;
            }

            JsonElement myAppsJson = AppConstants.gson.toJsonTree(unique);
            JsonObject postObj = new JsonObject();
            postObj.add("apps", myAppsJson);
            presenter.loadAppsUpdate(postObj);
        }
    }

    /**
     * Blocking query; only the last row returned is used. A row without a token is deleted in the
     * background and the session stays empty; a row with one fills UserSession and binds push to
     * the account id.
     */
    private void loadAccount() {
        Log.e("YSGZ", "AccountData");
        List<AccountEntity> accountEntityList = dataStore.select(AccountEntity.class).get().toList();
        if (accountEntityList != null && accountEntityList.size() > 0) {
            final AccountEntity accountEntity = accountEntityList.get(accountEntityList.size() - 1);
            if (accountEntity.getToken() == null) {
                dataStore.delete(accountEntity).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(count -> Log.e("YSGZ", "已删除记录："));
            } else {
                saveAccount(accountEntity);
                subscribePush();
            }
        }
    }

    /**
     * Area row key 0 holds the full area tree as JSON. A stored row is parsed and cached without
     * contacting the server; only a missing row requests the areas, which onAreasLoaded then
     * stores and caches.
     */
    private void loadAreas() {
        dataStore.findByKey(AreaEntity.class, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableMaybeObserver<AreaEntity>() {
            @Override
            public void onSuccess(@NonNull AreaEntity areaEntity) {
                if (areaEntity.getArealist() != null) {
                    Areas areas = AppConstants.gson.fromJson(areaEntity.getArealist(), Areas.class);
                    cacheAreas(areas);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {
                presenter.loadAreas("");
            }
        });
    }

    /**
     * Fills cityArray from the JSON string array stored at secretAppsRowId; no row or a failed
     * query leaves it unchanged, and no server request is made here.
     */
    private void loadSecretApps() {
        dataStore.findByKey(SecretAppsEntity.class, AppConstants.secretAppsRowId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableMaybeObserver<SecretAppsEntity>() {
            @Override
            public void onSuccess(@NonNull SecretAppsEntity secretAppsEntity) {
                if (secretAppsEntity.getSecretAppContent() != null) {
                    AppConstants.cityArray = AppConstants.gson.fromJson(secretAppsEntity.getSecretAppContent(), new TypeToken<String[]>() {
                    }.getType());
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Blocking query. Local rows are copied into the shared list; with no rows the server is asked
     * only while splashShown is false, so an empty table on later launches leaves the shared list
     * as it was.
     */
    private void loadAuthorizationTypes() {
        Log.e("YSGZ", "AthorizeType");
        List<AuthorizationsTypeEntity> localList = dataStore.select(AuthorizationsTypeEntity.class).get().toList();
        if (localList != null && localList.size() > 0) {
            // Cleared first, so a second splash in the same process does not list the types twice.
            AppConstants.authorizationTypes.clear();
            for (AuthorizationsTypeEntity entity : localList) {
                AuthorizationType authorizationType = new AuthorizationType();
                authorizationType.setType(entity.getType());
                authorizationType.setLevel(entity.getLevel());
                authorizationType.setName(entity.getName());
                authorizationType.setAuthorization(entity.getAuthorizationid());
                authorizationType.setForce(entity.getForce());
                // Filled from the cleared in-memory list, whereas a server response replaces it in
                // onAuthorizationTypesLoaded.
                AppConstants.authorizationTypes.add(authorizationType);
            }
        } else if (!splashShown) {
            fetchAuthorizationTypes();
        }
    }

    private void fetchAuthorizationTypes() {
        presenter.loadAuthorizationTypes();
    }

    /**
     * Swaps the guest topic for an alias of the account id, so UserSession.accountId must already
     * be set, as saveAccount does just before.
     */
    void subscribePush() {
        MiPushClient.unsubscribe(context, "guest", null);
        MiPushClient.setAlias(context, UserSession.accountId, null);
    }

    /**
     * Subscribes the device to the platform, version-name and guest topics on every launch that
     * gets past finishIfNotRoot.
     */
    private void setPushTags() {
        MiPushClient.subscribe(SplashActivity.this, "android", null);
        MiPushClient.subscribe(SplashActivity.this, AppConstants.APP_VERSION_NAME, null);
        MiPushClient.subscribe(SplashActivity.this, "guest", null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Location is stopped when the splash leaves view and is not restarted in onStart, so a splash
     * shown again gets no further location results.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Logger.d("停止定位服务");
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 启动定位SDK
     */
    void startLocation() {
        // Each call creates a new client; only the one last held in locationClient is stopped in
        // onStop and released in onDestroy.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = LocationOptionFactory.create();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        locationClient.startLocation();
    }

    /**
     * A result that fails, lacks a city or lies outside the checked province falls back to the
     * stored default page; a result inside that province derives the city code from its district
     * code instead. Coordinates are published for any successful result, even one that then falls
     * back.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            Logger.d("定位完成");
            // A zero error code counts as success; any other code takes the fallback path.
            if (location != null && location.getErrorCode() == 0) {
                AppConstants.longitude = String.valueOf(location.getLongitude());
                AppConstants.latitude = String.valueOf(location.getLatitude());
                AppConfig.appLat = AppConstants.latitude;
                AppConfig.appLon = AppConstants.longitude;
                if (location.getCity() == null || location.getCity().isEmpty()) {
                    Logger.d("定位-无城市信息");
                    loadDefaultHomepageId();
                    loadPageFromDb();
                } else {
                    String city = location.getCity();
                    String province = location.getProvince();
                    Logger.d(city);
                    // Only the province named here counts as in range; every other province loads
                    // the default page.
                    if (province.equals("贵州省")) {
                        onCityLocated(city,location.getAdCode());
                    } else {
                        Logger.d("定位-不属于贵阳市范围");
                        loadDefaultHomepageId();
                        loadPageFromDb();
                    }
                }
            } else {
                //定位失败
                Logger.d("定位-无定位结果");
                loadDefaultHomepageId();
                loadPageFromDb();
            }
        }
    };

    /**
     * Releases the location client and clears both references after the activity itself is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        //关闭定位服务
        super.onDestroy();
        Logger.d("销毁定位服务");
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Strips one of three administrative suffixes to form defaultCityName, e.g. 贵阳市 becomes 贵阳; a
     * name with none of them leaves defaultCityName unchanged. With a null area code no page is
     * loaded for this location result.
     */
    void onCityLocated(String city,String code) {
       if(city.endsWith("市")){
           AppConstants.defaultCityName = city.replace("市","");
       }
        if(city.endsWith("布依族苗族自治州")){
            AppConstants.defaultCityName = city.replace("布依族苗族自治州","");
        }
        if(city.endsWith("苗族侗族自治州")){
            AppConstants.defaultCityName = city.replace("苗族侗族自治州","");
        }
        if(code != null){
            AppConstants.defaultDistrictCode = code;
            try {
                // 区县编码末两位改为00，得到所属城市编码
                code = code.substring(0, code.length() - 2)+"00";
                AppConstants.defaultCityCode = Integer.parseInt(code);
                loadPageFromDb();
            } catch (NumberFormatException e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * Copies the stored account into the static UserSession fields; must run before subscribePush,
     * which reads accountId.
     */
    void saveAccount(AccountEntity accountEntity) {
        UserSession.accountId = accountEntity.getAccountId();
        UserSession.token = accountEntity.getToken();
        UserSession.mobile = accountEntity.getMobile();
        UserSession.nickname = accountEntity.getNickname();
        UserSession.avatar = accountEntity.getAvatar();
        UserSession.marriage = accountEntity.getMarriage();
        UserSession.birthday = accountEntity.getBirthday();
        UserSession.gender = accountEntity.getGender();
        UserSession.province = accountEntity.getProvince();
        UserSession.area = accountEntity.getArea();
        UserSession.city = accountEntity.getCity();
    }

    /**
     * The one presenter is registered as launch, home and channel view, so each server result
     * returns to a callback on this activity. The data store is fetched from the application on
     * every call, even when the presenter already exists.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new LaunchPresenter();
            presenter.setLaunchView(this);
            presenter.setHomeView(this);
            presenter.setChannelView(this);
        }
        dataStore = AndroidApplication.getInstance().getDataStore();
    }

    /**
     * Waits two seconds on a handler, then opens the main screen when the intro was read, passing
     * along any EXTRA_BUNDLE from the launch intent, or the intro screen otherwise; the splash
     * finishes in both cases. Data loads still running are not awaited.
     */
    public void navigateNext() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (introRead) {
                    // If user has read intro slides then go to main activity
                    Intent intent = new Intent(SplashActivity.this.context, MainActivity.class);
                    if(getIntent().getBundleExtra("EXTRA_BUNDLE") != null) {
                        intent.putExtra("EXTRA_BUNDLE", getIntent().getBundleExtra("EXTRA_BUNDLE"));
                    }
                    startActivity(intent);
                    finish();
                } else {
                    // If user has not read intro slides,  then go to intro activity
                    startActivity(new Intent(SplashActivity.this.context, IntroActivity.class));
                    finish();
                }
            }
        }, 2000);
    }

    /**
     * Stores the server areas as one JSON row and caches them in memory; this file requests areas
     * only when no area row existed, so an insert is used rather than an update.
     */
    @Override
    public void onAreasLoaded(Areas areas) {
        if (areas != null) {
            String areaListContent = AppConstants.gson.toJson(areas, Areas.class);
            final AreaEntity areaEntity = new AreaEntity();
            areaEntity.setLastUpdateTime(areas.getLastUpdateTime());
            areaEntity.setArealist(areaListContent);
            dataStore.insert(areaEntity).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> Log.e("YSGZ", "已新增area记录"));
            cacheAreas(areas);
        }
    }

    /**
     * Applies the reply to loadMyApps row by row with blocking queries on the calling thread:
     * status delete, in any letter case, removes that app from the user's list, and any other
     * status overwrites its update time and stored JSON. Apps not already in the table are not
     * added, since only an update is issued.
     */
    @Override
    public void onAppsLoaded(List<App> appList) {
        if (appList != null && appList.size() > 0) {
            for (int i = 0; i < appList.size(); i++) {
                String status = appList.get(i).getStatus();
                final String appId = appList.get(i).getAppId();
                if (status != null && status.equalsIgnoreCase("delete")) {
                    dataStore.delete(MyAppsEntity.class).where(MyAppsEntity.APPID.eq(appId)).get().value();
                } else {
                    String content = AppConstants.gson.toJson(appList.get(i), App.class);
                    dataStore.update(MyAppsEntity.class).set(MyAppsEntity.UPDATE_TIME, appList.get(i).getUpdateTime()).set(MyAppsEntity.SINGLE_APP_CONTENT, content).where(MyAppsEntity.APPID.eq(appId)).get().value();
                }
            }
        }
    }

    @Override
    public void resetLoadState() {

    }

    @Override
    public void onAppLoaded(App app, String appName) {

    }

    /**
     * Replaces the shared list with the server list itself and inserts every type as a new row; an
     * empty or null list changes nothing. This file requests the types only when no rows were
     * stored.
     */
    @Override
    public void onAuthorizationTypesLoaded(List<AuthorizationType> authorizationTypeList) {
        if (authorizationTypeList != null && authorizationTypeList.size() > 0) {
            List<AuthorizationsTypeEntity> list = new ArrayList<>();
            for (AuthorizationType authorizationType : authorizationTypeList) {
                AuthorizationsTypeEntity entity = new AuthorizationsTypeEntity();
                entity.setAuthorizationid(authorizationType.getAuthorization());
                entity.setLevel(authorizationType.getLevel());
                entity.setName(authorizationType.getName());
                entity.setType(authorizationType.getType());
                entity.setForce(authorizationType.getForce());
                list.add(entity);
            }
            AppConstants.authorizationTypes = authorizationTypeList;
            dataStore.insert(list).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entities -> Log.e("YSGZ", "已新增authorizationTypeList记录"));
        }
    }

    @Override
    public void onWeatherLoaded(Weather weather, Elements currentWeatherElement) {

    }

    /**
     * Applies the office-hall app to shared settings field by field, so a null field keeps the
     * previous value.
     */
    @Override
    public void onAppLoaded(App app) {
        if (app != null) {
            if (app.getUrl() != null) {
                AppConstants.officeUrl = app.getUrl();
            }

            if (app.getAppId() != null) {
                // The app id is parsed as an integer into officeAppId; a non-numeric id throws
                // NumberFormatException.
                AppConstants.officeAppId = Integer.valueOf(app.getAppId());
            }

            if (app.getName() != null) {
                AppConstants.APP_NAME_HALL = app.getName();
            }
        }
    }

    /**
     * Copies each non-null weather field into shared settings; the icon is set only together with
     * a non-null weather text.
     */
    @Override
    public void onWeatherLoaded(Weather weather) {
        if (weather.getAirCondition() != null) {
            AppConstants.airCondition = weather.getAirCondition();
        }
        if (weather.getWeather() != null) {
            AppConstants.weather = weather.getWeather();
            AppConstants.weatherIcon = weather.getWeathericon();
        }
        if (weather.getTemperature() != null) {
            AppConstants.temperature = weather.getTemperature();
        }
    }

    @Override
    public void onAppExtraLoaded(String result) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showTip(String message) {

    }

    @Override
    public void showInfo(String info) {

    }

    @Override
    public Context getContext() {
        return null;
    }

    /**
     * The first province, its first city and that city's first region become the defaults. Lists
     * are refilled and maps are put per name, so a city without regions and a province without
     * cities get no map entry. The local and server load paths are exclusive, so this runs once
     * per launch. A first city without regions leaves the default region empty.
     */
    void cacheAreas(Areas areas) {
        // For example a first province with cities whose first city has regions sets all three
        // defaults, while a province list with no entries leaves every cache untouched.
        List<Province> list = areas.getProvinceCities();
        if (list != null && !list.isEmpty()) {
            AppConstants.selectedProvince = list.get(0).getName();
            List<City> cityList = list.get(0).getCities();
            if (cityList != null && !cityList.isEmpty()) {
                AppConstants.selectedCity = cityList.get(0).getName();
                List<Region> firstRegions = cityList.get(0).getRegion();
                AppConstants.selectedCounty = firstRegions != null && !firstRegions.isEmpty() ? firstRegions.get(0).getName() : "";
            }
            // Cleared first, so a second splash in the same process does not list them twice.
            AppConstants.districtNames.clear();
            AppConstants.provinces.clear();
            AppConstants.areaSites.clear();
            //遍历省份
            for (Province province : list) {
                AppConstants.districtNames.add(province.getName());
                AppConstants.provinces.add(new Pair(province.getProvinceId(), province.getName()));
                List<City> cities = province.getCities();
                ArrayList<String> cityNames = new ArrayList<>();
                ArrayList<Pair> cityPairs = new ArrayList<>();
                if (cities != null && cities.size() > 0) {
                    for (City city : cities) {
                        cityNames.add(city.getName());
                        cityPairs.add(new Pair(city.getCityId(), city.getName()));
                        List<Region> regions = city.getRegion();
                        ArrayList<String> regionNames = new ArrayList<>();
                        ArrayList<Pair> regionPairs = new ArrayList<>();
                        if (regions != null && regions.size() > 0) {
                            for (Region region : regions) {
                                regionPairs.add(new Pair(region.getCityId(), region.getName()));
                                regionNames.add(region.getName());
                                // Each region also becomes an area site built with the literal "3"
                                // and the id of the city it belongs to.
                                AppConstants.areaSites.add(new AreaSite(region.getCityId(), region.getName(), "3", city.getCityId()));
                            }
                            AppConstants.countyNamesByCity.put(city.getName(), regionNames);
                            AppConstants.countyPairsByCity.put(city.getName(), regionPairs);
                        }
                    }
                    AppConstants.cityNamesByProvince.put(province.getName(), cityNames);
                    AppConstants.cityPairsByProvince.put(province.getName(), cityPairs);
                }
            }
        }
    }

    /**
     * Stores a page fetched by loadPageFromDb. When a stored update time was sent, the row exists
     * and is updated in place; otherwise the row is looked up by the page id in the response and
     * written only if absent, so a page already stored under that id keeps its content.
     */
    @Override
    public void showPage(final Page page, String pageContent, final String updateTime) {
        if (page != null) {
            Logger.d("splash第一次从服务端获取page数据");
            final PageEntity pageEntity = new PageEntity();
            pageEntity.setPageId(page.getPageId());
            pageEntity.setLastUpdateTime(updateTime);
            pageEntity.setPageContent(pageContent);
            AppConstants.pageUpdateTime = updateTime;
            if (pageLastUpdateTime != null && !pageLastUpdateTime.isEmpty() ){
                Logger.d("splash 更新page数据");
                dataStore.update(pageEntity).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> Log.e("YSGZ", "已更新page0记录"));
            } else {
                dataStore.findByKey(PageEntity.class, pageEntity.getPageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableMaybeObserver<PageEntity>() {
                    @Override
                    public void onSuccess(@NonNull PageEntity storedEntity) {
                        Logger.d("splash 数据库已经存在page数据，无需录入");
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.d("splash不存在page数据,录入数据库");
                        dataStore.upsert(pageEntity).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> Log.e("YSGZ", "已新增page0记录"));
                    }
                });
            }
        }
    }

    /**
     * Serialises the whole channel list into the single row under cityChannelsRowId with the given
     * update time; an empty or null list leaves the stored row as it is.
     */
    @Override
    public void onCityChannelsLoaded(List<CityChannels> cityChannelsList, String lastUpdateTime) {
        if (cityChannelsList != null && cityChannelsList.size() > 0) {
            final CityChannelEntity cityChannelEntity = new CityChannelEntity();
            cityChannelEntity.setLastUpdateTime(lastUpdateTime);
            cityChannelEntity.setAllcitychannelid(AppConstants.cityChannelsRowId);
            cityChannelEntity.setCitychannelContent(AppConstants.gson.toJson(cityChannelsList));
            if (cityChannel != null) {
                dataStore.update(cityChannelEntity).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> Log.e("YSGZ", "已更新citylist记录"));
            } else {
                // Kept, so a later response in this screen updates the row instead of inserting
                // key 0 again.
                cityChannel = cityChannelEntity;
                dataStore.upsert(cityChannelEntity).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entity -> Log.e("YSGZ", "已新增citylist记录"));
            }
        }
    }

    /**
     * Writes the server's full app list as one row per app, each carrying the list-wide update
     * time that loadLocalApps sends next launch. An empty or null list writes nothing and keeps
     * the previous appCount.
     */
    @Override
    public void onAppLastLoaded(AppLast appLast) {
        if (appLast != null) {
            List<App> appList = appLast.getApps();
            // Shadows the field: this is the server's time, while this.allAppLastUpdateTime below
            // is the local one.
            String allAppLastUpdateTime = appLast.getLastUpdateTime();
            final List<AppsEntity> appsEntities = new ArrayList<>();
            if (appList != null && appList.size() > 0) {
                AppConstants.appCount = appList.size();
                for (App app : appLast.getApps()) {
                    AppsEntity appsEntity = new AppsEntity();
                    appsEntity.setAllapplastUpdateTime(allAppLastUpdateTime);
                    // App ids must be numeric, as Integer.valueOf throws on anything else.
                    appsEntity.setAppid(Integer.valueOf(app.getAppId()));
                    appsEntity.setSingleappContent(AppConstants.gson.toJson(app, App.class));
                    appsEntity.setSinglelastUpdateTime(app.getUpdateTime());
                    appsEntities.add(appsEntity);
                }

                // When a local update time was sent, the table is emptied first and the insert
                // runs in the delete's callback, so the two steps stay in order; otherwise rows
                // are inserted directly.
                if (this.allAppLastUpdateTime != null && !this.allAppLastUpdateTime.isEmpty() && localApps != null) {
                    dataStore.delete(AppsEntity.class).get().single().toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(count -> {
                        dataStore.insert(appsEntities).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entities -> Log.e("YSGZ", "已更新allapp记录"));
                    });
                } else {
                    dataStore.insert(appsEntities).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(entities -> Log.e("YSGZ", "已新增allapp记录"));
                }
            }
        }
    }

    @Override
    public void onGlobeLoaded(GlobeModel globeModel) {
        if (globeModel != null){
            // The image is replaced only when the whole chain down to the image source is present.
            if (globeModel.getGlobe() != null && globeModel.getGlobe().getLaunch() != null && globeModel.getGlobe().getLaunch().getImg() != null) {
                showLaunchImage(globeModel.getGlobe().getLaunch().getImg());
            }
        }
        // Runs even when the globe data is null, so location always starts once this callback
        // arrives, unless the splash is already destroyed and nothing would stop it.
        if (!isDestroyed()) {
            startLocation();
        }
    }

    void showLaunchImage(String src) {
        // The remote image is fitted inside the view, unlike the cached image, which is cropped to
        // fill it.
        Glide.with(getApplicationContext()).load(src).fitCenter().into(launchimg);
    }

    private void initDeviceInfo() {
        AppConfig.appBrand = DeviceUtils.getManufacturer();
        AppConfig.appDeviceModel = DeviceUtils.getModel();
        AppConfig.appOs = "Android";
        AppConfig.appOsVersion = Build.VERSION.RELEASE;
        AppConfig.appVersion = AppUtils.getAppVersionName();
        // Taken when initData runs, so it records the start of this launch.
        AppConfig.appStartTime = TimeUtils.getNowString();
        // Hyphens are removed from the installation id, e.g. a-b-c becomes abc, and the result
        // serves as both user and device id.
        String id = DeviceInfo.getInstallationId(this).replaceAll("\\-", "");
        AppConfig.userId = id;
        AppConfig.deviceId = id;
        AppConfig.isAddUser = 1;
    }
}
