/*
 * Holds app-wide values in public static fields: fixed strings and numbers used as labels, request
 * keys, status values, URLs and codes, next to mutable state such as cached lists and maps, the
 * selected location, weather text and flags. Nothing here is synchronized or persisted, so every
 * field keeps whatever was last assigned for the life of the process, and any class can overwrite
 * the non-final ones. gson, httpClient and prefs stay null until some caller assigns them, so they
 * must be set before first use. osVersion and APP_VERSION_NAME are computed once, when the class
 * is first loaded.
 */
package com.zalneno.gzoncloud.view.common;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.selratra.pagelement.model.page.App;
import com.zalneno.gzoncloud.data.model.Pair;
import com.zalneno.gzoncloud.data.model.area.AreaSite;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationType;
import com.zalneno.gzoncloud.hybrid.hymodel.TypeModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class AppConstants {



    // 符号
    public static String SYMBOL_YUAN = "￥";


    // 标签文字
    public static String LABEL_PRICE = "产品价格：";

    // 单位
    public static String UNIT_ZHANG = "/张";

    /**
     * Each label matches the name of an ElementType constant, so
     * ElementType.valueOf("BANNER_GROUP") turns a label into the enum, while an unknown label
     * makes valueOf throw IllegalArgumentException.
     */
    public static String TYPE_APP_LABEL = "APP";
    public static String TYPE_APP_GROUP_LABEL = "APP_GROUP";
    public static String TYPE_BANNER_LABEL = "BANNER";
    public static String TYPE_BANNER_GROUP_LABEL = "BANNER_GROUP";
    public static String TYPE_IMG_BUTTON_LABEL = "IMG_BUTTON";
    public static String TYPE_IMG_BUTTON_GROUP_LABEL = "IMG_BUTTON_GROUP";
    public static String TYPE_TEXT = "TEXT";

    // 协议与类型
    public static String PROTOCOL_HTTP = "http";
    public static String TYPE_PAGE = "page";
    public static String TYPE_APP = "app";
    public static String TYPE_NATIVE = "native";
    // URL 前缀与后缀
    public static String PREFIX_HTTPS = "https://";
    public static String PREFIX_FILE = "file://";
    public static String SUFFIX_HTML = ".html";
    public static String SUFFIX_HTM = ".htm";

    // time
    public static long lastSyncTime = 0L;

    // Http status code
    public static int OK_CODE = 200;
    public static final int HTTP_UNAUTHORIZED = 401; //HTTP Response Code: 401 Unauthorized
    public static final int HTTP_FORBIDDEN = 403; //HTTP Response Code: 403 Forbidden

    //Custom status code
    public static final int CODE_800 = 800;
    public static final int CODE_801 = 801;
    public static final int CODE_802 = 802;
    public static final int CODE_803 = 803;

    public static String KEY_ACCOUNT_ID = "ysgz_account_id"; // 用户ID
    public static String KEY_ACCESS_TOKEN = "ysgz_access_token"; // TOKEN
    public static String KEY_DIGEST = "ysgz_digest"; //摘要
    public static String KEY_TIMESTAMP = "ysgz_timestamp"; //时间戳

    // default site name
    public static String defaultCityName = "贵阳";

    // default city code
    public static int defaultCityCode = 520100;

    // default district code
    public static String defaultDistrictCode = "520102";

    /**
     * Final copies of the starting values of defaultCityName and defaultCityCode; those two are
     * non-final and may be reassigned at runtime, these cannot. City codes are ints but
     * defaultDistrictCode is a String, so each must be compared in its own type.
     */
    public final static String CITY_NAME_GUIYANG = "贵阳";
    public final static int CITY_CODE_GUIYANG = 520100;

    public final static String PROVINCE_NAME_GUIZHOU = "贵州省";
    public final static String PROVINCE_NAME_JIANGSU = "江苏省";
    public final static String PROVINCE_CODE_GUIZHOU = "520000";
    public final static String PROVINCE_LEVEL_LABEL = "省级";


    /**
     * These are compared as exact text and equals is case-sensitive, so "Success" does not match
     * "success".
     */
    public static final String VALUE_YES = "yes";
    public static final String VALUE_SUCCESS = "Success";
    public static final String VALUE_TRUE = "true";
    public static final String VALUE_NO = "no";

    /**
     * STATUS_WAIT and STATUS_REJECT equal VERIFIED_WAIT and VERIFIED_REJECT, but STATUS_UNSUBMIT
     * is upper case and VERIFIED_UNSUBMIT lower case, so the two unsubmit values never compare
     * equal.
     */
    public static final String STATUS_UNSUBMIT = "UNSUBMIT"; //未提交
    public static final String STATUS_WAIT = "wait";//待审核
    public static final String STATUS_REJECT = "reject"; //被拒绝

    /**
     * With these values, page n covers records (n-1)*10+1 to n*10; page 3 is records 21 to 30.
     */
    public static final int PAGE_SIZE = 10; // 每页10条记录
    public static final int PAGE_START = 1; // 页码从1开始

    public static final String ACTION_DELETE = "delete";
    public static final String PLATFORM_ANDROID = "android";
    public static final String ROLE_GUEST = "guest";

    public static final String XIAOMI_APP_ID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APP_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String OTHER_PUSH_KEY = "YOUR_PUSH_KEY";

    /**
     * Both base addresses end without a slash, so any appended path needs a leading '/'.
     */
    public static final String API_HOST = "https://api.example";
    public static final String API_HOST_YS = "https://backend.example";
    public static String APP_NAME_HALL = "网上办事大厅";
    /**
     * The app id of the hall app the office tab opens (at officeUrl); the splash sets both.
     */
    public static int officeAppId = 1;

    /**
     * LINK_TYPE_PAGE, LINK_TYPE_APP and LINK_TYPE_NATIVE carry the same text as TYPE_PAGE,
     * TYPE_APP and TYPE_NATIVE, so either set compares alike; LINK_TYPE_WEB has no TYPE_
     * counterpart.
     */
    public static final String LINK_TYPE_WEB = "web";
    public static final String LINK_TYPE_PAGE = "page";
    public static final String LINK_TYPE_APP = "app";
    public static final String LINK_TYPE_NATIVE = "native";
    public static final String SUFFIX_ACTIVITY = "Activity";

    public static String KEY_NAME = "name";
    public static String KEY_IS_AUTHOR = "isAuthor";
    public static String KEY_URL = "url";
    public static String KEY_APP_ID = "appid";
    public static String KEY_ID_CARD = "idcard";

    public static String KEY_ADCODE = "adcode";
    public static String KEY_LOCATION = "LOCATION";
    public static String KEY_CONFIG = "config";
    public static String KEY_LAT = "lat";
    public static String KEY_LON = "lon";

    public static String MODE_OFFLINE = "offline";
    /**
     * MenuPopup compares a menu element's icon with this value to decide whether to show the
     * overflow-dot image.
     */
    public static String MODE_MORE = "more";

    public static Gson gson;
    public static okhttp3.OkHttpClient httpClient;

    public static final String KEY_LAST_APP_KEY = "lastappkey";
    public static final String KEY_VERIFIED_RENAME = "verifiedRename"; //姓名
    public static final String KEY_VERIFIED_IDCARD = "verifiedIdcard"; //认证证件号
    public static final String KEY_VERIFIED_STATUS = "verifiedstatus"; //hall认证状态
    public static final String KEY_VERIFIED_AUDIT_CONTENT = "verifiedcertificateAuditContent"; //审核

    //hall用户认证审核状态
    public static final String VERIFIED_PASS = "pass"; //已通过
    public static final String VERIFIED_UNSUBMIT = "unsubmit"; // 未提交
    public static final String VERIFIED_WAIT = "wait"; //待审核
    public static final String VERIFIED_REJECT = "reject";//审核未通过

    public static final String SOURCE_LOCAL = "local";
    public static final String SOURCE_NETWORK = "network";

    public static int retryLimit = 3;
    public static boolean flagA = false;
    public static boolean refreshHomeOnResume = false;
    public static boolean cityChanged = false;

    //定义数据模型，APP\APP_GROUP\BANNER\BANNER_GROUP\IMG_BUTTON\IMG_BUTTON_GROUP
    public enum ElementType {
        APP, APP_GROUP, BANNER, BANNER_GROUP, IMG_BUTTON, IMG_BUTTON_GROUP, TEXT
    }

    public static final String DOWNLOAD_URL = "https://api.example/download.html";
    public static final String LOGO_URL = "https://static.example/logo.png";
    public static final String REGIST_AGREEMENT_URL = "https://api.example/regist/registration_agreement.html";


    public static String airCondition = "";
    public static String AIR_QUALITY_LABEL = "空气质量：";
    public static String weatherIcon = "";
    public static String weather = "";
    public static String temperature = "";
    public static String officeUrl = "";
    public static String emptyStringF = "";
    public static String emptyStringG = "";
    /**
     * Same value as CODE_800, so a switch cannot list both as separate case labels.
     */
    public static final int CODE_800_ALIAS = 800;
    public static String MIN_POSITIVE_TEXT = "4.9E-324";
    public static final String WEBVIEW_NO_DATA_URL = "file:///android_asset/web/webviewnodata.html";
    public static final String WEBVIEW_TIMEOUT_URL = "file:///android_asset/web/webviewtimeout.html";
    public static final String BRIDGE_LOADED_URL = "https://__bridge_loaded__/";
    public static boolean defaultEnabled = true;
    /**
     * Stays null until assigned, unlike the collections below, which start empty.
     */
    public static String[] cityArray;
    public static String ROLE_USER = "USER";
    public static String ROLE_ADMIN = "ADMIN";


    public static String DEFAULT_SECRET = "YOUR_SECRET";
    public static String CURRENT_SITE_LABEL = "当前站点：";
    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;
    public static int invitationAppId = 100;
    /**
     * Defaults to 0, which equals FLAG_OFF, until something assigns it.
     */
    public static int flagValue;

    public static final String PLATFORM_NAME = "Android"; // 平台名
    public static final String VENDOR_NAME = "GZPSO";
    public static SPUtils prefs;

    public static int cityChannelsRowId;
    public static int secretAppsRowId;
    public static int counterN;

    /**
     * `myBanjianAppId`, `MY_BANJIAN_APP_ID` and `MY_BANJIAN_APP_ID_TEXT` all carry 103; change them
     * together.
     */
    public static int myBanjianAppId = 103;
    public static final int REQUEST_CODE_C = 101;
    public static final int REQUEST_CODE_D = 102;
    public static final String MY_BANJIAN_APP_ID_TEXT = "103";
    public static final int MY_BANJIAN_APP_ID = 103;
    public static final String EXTRA_BUNDLE = "EXTRA_BUNDLE";
    public static final int TYPE_ID_1 = 1;
    public static final int IMAGE_HEIGHT_480 = 480;
    /**
     * Has no scheme, unlike URL_NEWS; the _PARAM form is the same address followed by ?param=null.
     */
    public static final String URL_FUND_INDEX = "www.fund.example/fund/public/fund/service/Fund_index.html";
    public static final String URL_FUND_INDEX_PARAM = "www.fund.example/fund/public/fund/service/Fund_index.html?param=null";
    /**
     * The three news URLs share one page and differ only after '#', a fragment the browser keeps
     * on the client and does not send to the server.
     */
    public static final String URL_NEWS = "https://api.example/news/#/";
    public static final String URL_NEWS_VIDEO = "https://api.example/news/#/video-tab";
    public static final String URL_NEWS_AUDIO = "https://api.example/news/#/audio-tab";
    public static Boolean loginFlag = false;
    public static Boolean flagAm = false;

    public static String DEFAULT_PROVINCE_NAME = "北京市";
    public static String DEFAULT_DISTRICT_NAME = "东城区";
    public static String emptyStringE = "";

    /**
     * Pieces for a query string, e.g. url + QUERY_START + "a" + QUERY_EQUALS + "1" + QUERY_SEP +
     * "b" + QUERY_EQUALS + "2" gives url?a=1&b=2.
     */
    public static final String QUERY_START = "?";
    public static final String QUERY_EQUALS = "=";
    public static final String QUERY_SEP = "&";

    // 查询参数 vt
    public static final String VT_REGIST = "vt_regist";
    public static final String VT_LOSE_PASSWORD = "vt_lose_password";
    public static final String VT_CHANGE_MOBILE = "vt_change_mobile";
    public static final String VT_LOGIN = "vt_login";



    /**
     * Content type for JSON request bodies sent with OkHttp, parsed once at class load.
     */
    public static final okhttp3.MediaType JSON_MEDIA_TYPE = okhttp3.MediaType.parse("application/json; charset=utf-8");

    /**
     * No separator is added: a release of "9" gives "Android9".
     */
    public static String osVersion = "Android" + Build.VERSION.RELEASE;
    public static List<Pair> pairList = new ArrayList<>();
    public static String APP_VERSION_NAME = AppUtils.getAppVersionName();

    public static List<TypeModel> typeModelsList = new ArrayList<>();

    public static List<AreaSite> areaSites = new ArrayList<>();

    /**
     * These collections start empty and are shared by every caller; ArrayList, HashMap and
     * LinkedList are not synchronized, so concurrent writers need outside locking, and entries
     * remain until a caller clears them.
     */
    public static ArrayList<String> districtNames = new ArrayList<>();
    public static Map<String, ArrayList<String>> cityNamesByProvince = new HashMap<>();
    public static Map<String, ArrayList<String>> countyNamesByCity = new HashMap<>();
    public static List<Pair> provinces = new ArrayList<>();
    public static Map<String, ArrayList<Pair>> cityPairsByProvince = new HashMap<>();
    public static Map<String, ArrayList<Pair>> countyPairsByCity = new HashMap<>();
    public static List<AuthorizationType> authorizationTypes = new ArrayList<>();

    public static List<String> stringList = new ArrayList<>();

    public static String typeModels = "";
    public static String cachedText = "";
    public static String cachedTextExtra = "";

    public static LinkedList<App> recentApps = new LinkedList<App>();
    public static LinkedList<App> appListB = new LinkedList<>();

    public static final int DB_VERSION = 1;
    public static int appCount;
    /**
     * These strings start empty rather than null, so isEmpty checks work until some caller assigns
     * null.
     */
    public static String pageUpdateTime = "";
    public static String latitude = "";
    public static String longitude = "";
    public static boolean updatePromptFlag = false;
    public static boolean backPending = false;
    public static boolean backConsumed = false;
    public static String selectedProvince = "";
    public static String selectedCity = "";
    public static String selectedCounty = "";


}
