/*
 * Sets up the application process. Before onCreate, attachBaseContext installs MultiDex; onCreate
 * then rescales the display's xdpi and runs initCore, which stores the static instance and then
 * starts logging, crash reporting, speech, push, shared preferences, Gson and the HTTP client in a
 * fixed order. Shared objects go into static fields of AppConstants and AppGlobals, and the
 * helpers that fill AppConstants keep any value already set there. The Requery data store is built
 * lazily by whichever of getDataStore or recreateDataStore runs first, and then both return it. An
 * activity lifecycle tracker is registered last and exposed through getLifecycleTracker.
 */
package com.zalneno.gzoncloud.core;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.view.WindowManager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.zalneno.gzoncloud.data.model.orm.Models;
import com.zalneno.gzoncloud.util.DeviceInfo;
import com.zalneno.gzoncloud.view.activity.ActivityStackManager;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechUtility;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.requery.Persistable;
import io.requery.android.sqlite.DatabaseSource;
import io.requery.reactivex.ReactiveEntityStore;
import io.requery.reactivex.ReactiveSupport;
import io.requery.sql.Configuration;
import io.requery.sql.EntityDataStore;
import io.requery.sql.TableCreationMode;

import net.danlew.android.joda.JodaTimeAndroid;

import okhttp3.OkHttpClient;

/**
 * 配置初始化
 */
public class AndroidApplication extends Application {
    /**
     * Set at the start of initCore; getInstance returns null until that runs.
     */
    private static AndroidApplication instance;
    public Vibrator vibrator; //振动器
    private ReactiveEntityStore<Persistable> dataStore;
    private ActivityStackManager lifecycleTracker;

    /**
     * Reference width in pixels that adjustXdpi scales against.
     */
    float designWidth = 800; //设计尺寸
    @Override
    public void onCreate() {
        super.onCreate();
        adjustXdpi();
        initCore();
    }

    /**
     * 按设计宽度修改xdpi
     */
    private void adjustXdpi() {
        Point outSize = new Point();
        ((WindowManager)getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getSize(outSize);
        // Screen width divided by the design width, times 72: a 1600-pixel-wide display gives 1600
        // / 800 * 72 = 144, and an 800-pixel one gives 72.
        float xdpi = outSize.x / designWidth * 72;
        // Overwrites xdpi on the application's shared DisplayMetrics, so any later code that reads
        // it sees the scaled value.
        getResources().getDisplayMetrics().xdpi = xdpi;
    }

    /**
     * 初始化各组件
     */
    void initCore() {
        // Assigned first because the helper steps below pass instance as their Context.
        instance = this;

        //启用StrictMode默认策略
        StrictMode.enableDefaults();

        //Utilcode
        initUtils();

        //读取安装ID
        AppGlobals.installationId = DeviceInfo.getInstallationId(instance);

        //小米推送，仅主进程注册
        if (DeviceInfo.isMainProcess(this)) {
            // Runs only when this pid is the main process, so the app's secondary processes don't
            // register for push again.
            MiPushClient.registerPush(this, "<MIPUSH_APP_ID>", "<MIPUSH_APP_KEY>");
        }

        //初始化异常采集
        initCrashReport();

        //语音识别服务初始化
        initSpeech();

        //初始化SharedPreferences
        initSharedPrefs();

        //初始化Gson
        initGson();

        //网络请求初始化
        initNetworkClient();

        // Created once per process; getLifecycleTracker returns null until this line has run.
        lifecycleTracker = new ActivityStackManager();
        registerActivityLifecycleCallbacks(lifecycleTracker);
    }

    /**
     * 语音识别服务初始化
     */
    private void initSpeech() {
        SpeechUtility.createUtility(instance, "appid=<IFLYTEK_APP_ID>");
    }

    /**
     * Utilcode及日志初始化
     */
    private void initUtils() {
        Utils.init(instance);
        Logger.addLogAdapter(new AndroidLogAdapter());

        //初始化Joda
        JodaTimeAndroid.init(this);
    }

    /**
     * 初始化Gson
     */
    private void initGson() {
        // Only fills the field when it is empty, so an instance assigned elsewhere is kept;
        // initSharedPrefs and initNetworkClient follow the same rule.
        if (AppConstants.gson == null) {
            AppConstants.gson = new Gson();
        }
    }

    /**
     * 初始化SharedPreferences
     */
    private void initSharedPrefs() {
        if (AppConstants.prefs == null) {
            // SPUtils depends on Utils.init, which initUtils has already run earlier in initCore.
            AppConstants.prefs = SPUtils.getInstance();
        }
    }

    /**
     * 初始化异常采集，仅在主进程上报
     */
    private void initCrashReport() {
        String packageName = instance.getPackageName();
        String processName = DeviceInfo.readProcessName(android.os.Process.myPid());

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(instance);
        // Uploads are enabled when the process name equals the package name, or when it can't be
        // read (null); any other named process doesn't upload.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(instance, AppConstants.DEFAULT_SECRET, false, strategy);
    }

    /**
     * 网络请求初始化
     */
    void initNetworkClient() {
        if (AppConstants.httpClient == null) {
            AppConstants.httpClient = new OkHttpClient();
        }
    }

    /**
     * Gets the database.
     *
     * @return the database
     */
    public ReactiveEntityStore<Persistable> getDataStore() {
        // Built on the first call and reused afterwards; the database is named gzcloud and
        // versioned by AppConstants.DB_VERSION.
        if (dataStore == null) {
            DatabaseSource source = new DatabaseSource(this, Models.DEFAULT, "gzcloud", AppConstants.DB_VERSION);
            Configuration configuration = source.getConfiguration();
            dataStore = ReactiveSupport.toReactiveStore(new EntityDataStore<Persistable>(configuration));
        }

        return dataStore;
    }

    /**
     * 以DROP_CREATE模式创建数据存储
     */
    public ReactiveEntityStore<Persistable> recreateDataStore() {

        // DROP_CREATE is applied only when no store exists yet; if getDataStore already built one,
        // that store is returned unchanged and its tables stay as they are.
        if (dataStore == null) {
            DatabaseSource source = new DatabaseSource(this, Models.DEFAULT, "gzcloud", AppConstants.DB_VERSION);
            source.setTableCreationMode(TableCreationMode.DROP_CREATE);
            Configuration configuration = source.getConfiguration();
            dataStore = ReactiveSupport.toReactiveStore(new EntityDataStore<Persistable>(configuration));
        }

        return dataStore;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // by the time initCore runs.
        super.attachBaseContext(base);

        //解决5.0之前Dex方法数超过65K的问题
        MultiDex.install(base);
    }

    // 便于从任何地方获取Context
    public static AndroidApplication getInstance() {
        return AndroidApplication.instance;
    }

    public ActivityStackManager getLifecycleTracker() {
        return lifecycleTracker;
    }
}
