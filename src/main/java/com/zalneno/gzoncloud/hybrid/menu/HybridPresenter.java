/*
 * Connects a hybrid web page to native features. At start it either loads the page directly or
 * runs a login and authorization chain. It registers JS bridge handlers the page can call, and
 * sends results back through page handlers such as accessTokenHandler, accountIdHandler, token_app
 * and scanCodeHandler. The owning activity must call init before initWebView, because the handlers
 * use integrationPresenter and fileSaver. IntegrationPresenter answers asynchronously through the
 * AuthorizationView callbacks, which continue the chain. The fields authorization, appId, force,
 * level and locating carry context between bridge calls and those callbacks.
 */
package com.zalneno.gzoncloud.hybrid.menu;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LocationUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.selratra.jsbridge.BridgeWebView;
import com.selratra.jsbridge.JsCallback;
import com.selratra.jsbridge.JsHandler;
import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.util.AppLauncher;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.util.ActivityStack;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationType;
import com.zalneno.gzoncloud.data.model.integration.SecretAccount;
import com.zalneno.gzoncloud.data.model.orm.AppsEntity;
import com.zalneno.gzoncloud.data.model.orm.AuthorizationsTypeEntity;
import com.zalneno.gzoncloud.hybrid.hymodel.IntegrationModel;
import com.zalneno.gzoncloud.hybrid.hymodel.OpenModel;
import com.zalneno.gzoncloud.hybrid.hymodel.ShareModel;
import com.zalneno.gzoncloud.hybrid.hymodel.ThirdModel;
import com.zalneno.gzoncloud.hybrid.hymodel.TypeModel;
import com.zalneno.gzoncloud.integration.IntegrationPresenter;
import com.zalneno.gzoncloud.view.activity.authorize.LoginActivity;
import com.zalneno.gzoncloud.view.activity.scan.ScanActivity;
import com.zalneno.gzoncloud.view.activity.template.AuthorizationView;
import com.zalneno.gzoncloud.view.activity.template.ServiceAuthorActivity;
import com.zalneno.gzoncloud.view.common.AppConfig;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.DeepLinkRouter;
import com.zalneno.gzoncloud.view.common.ShareDialog;
import com.zalneno.gzoncloud.view.service.LocationOptionFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.ArrayList;
import java.util.List;

import static com.zalneno.gzoncloud.view.common.AppConstants.KEY_ACCOUNT_ID;
import static com.zalneno.gzoncloud.view.common.AppConstants.KEY_ADCODE;
import static com.zalneno.gzoncloud.view.common.AppConstants.KEY_DIGEST;
import static com.zalneno.gzoncloud.view.common.AppConstants.KEY_LAT;
import static com.zalneno.gzoncloud.view.common.AppConstants.KEY_LOCATION;
import static com.zalneno.gzoncloud.view.common.AppConstants.KEY_LON;
import static com.zalneno.gzoncloud.view.common.AppConstants.KEY_TIMESTAMP;
import static com.zalneno.gzoncloud.view.common.AppConstants.ROLE_ADMIN;
import static com.zalneno.gzoncloud.view.common.AppConstants.ROLE_USER;
import static com.zalneno.gzoncloud.view.common.AppConstants.authorizationTypes;
import static com.zalneno.gzoncloud.view.common.AppConstants.defaultDistrictCode;
import static com.zalneno.gzoncloud.view.common.AppConstants.gson;
import static com.zalneno.gzoncloud.view.common.AppConstants.latitude;
import static com.zalneno.gzoncloud.view.common.AppConstants.longitude;

/**
 * Each instance serves one web view and one activity. The activity must forward its activity
 * results to handleIntent and handleScanResult, since login, authorization and scanning all come
 * back through it.
 */
public class HybridPresenter implements AuthorizationView {
    private BridgeWebView webView;
    WebPageController callback;
    Context context;
    String url;
    /**
     * Only "yes", in any letter case, turns on the login and authorization flow; null, empty or
     * any other value loads the url directly.
     */
    String authFlag="";
    String appTitle;
    /**
     * Holds the authorization type the page last asked for. Empty means none was requested, which
     * makes handleIntent send account info instead of token info. initWebView and reloadPage reset
     * it to empty.
     */
    String authorization="";
    /**
     * Kept as a string, but loadApp, authorizeWithApp and onAuthorizationGranted parse it as an
     * integer, so it must be numeric when it reaches those paths.
     */
    String appId="";
    /**
     * Compared against the exact string "true"; any other value, including "TRUE", counts as not
     * forced.
     */
    String forceLogin;
    /**
     * Copied from the matching AuthorizationType in loadAuthorizations. Empty or "yes" sends a
     * user with no token to login, while any other value returns errorCode 2 to the page.
     */
    String force="";
    /**
     * Copied alongside force. onBound uses it to choose between the ROLE_USER and ROLE_ADMIN
     * handling, and ignores any other value.
     */
    String level="";
    /**
     * Rebuilt on every load from the global authorizationTypes. It is used only to test whether
     * authorization names a known type.
     */
    List<String> authTypes = new ArrayList<>();
    IntegrationPresenter integrationPresenter;
    private ReactiveEntityStore<Persistable> dataStore;
    Activity activity;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Request code for ServiceAuthorActivity; goLogin uses 101, so the activity can tell the two
     * results apart.
     */
    private static final int requestCode = 0;
    MediaLinkHandler fileSaver;


    /**
     * Stores the references only; nothing here is usable until init has run.
     */
    public HybridPresenter(BridgeWebView webView, Activity activity,WebPageController callback,String url, String authFlag,String forceLogin,String appId,String appTitle,Context context) {
        this.webView = webView;
        this.authFlag = authFlag;
        this.forceLogin = forceLogin;
        this.appId = appId;
        this.context = context;
        this.url = url;
        this.appTitle = appTitle;
        this.activity = activity;
        this.callback = callback;
    }
    /**
     * The guard keeps a single IntegrationPresenter bound to this view if init runs twice, but
     * fileSaver and dataStore are replaced on every call.
     */
    public void init(){
        fileSaver = new MediaLinkHandler(context);
        dataStore = AndroidApplication.getInstance().getDataStore();
        if (integrationPresenter == null) {
            integrationPresenter = new IntegrationPresenter();
            integrationPresenter.setView(this);
        }
    }

    /**
     * Ignores null or empty urls, so callers can pass unchecked values.
     */
    void loadUrl(String url){
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }
   /**
    * Decision example: authFlag "yes", offline, forceLogin "true" loads the page at once, because
    * no authorization can run offline. Online with forceLogin "true", the cache is preloaded and
    * the login/auth chain runs; the page then loads later from sendAccountInfo with account
    * parameters added.
    */
   public void initWebView(){
       if (authFlag != null && !authFlag.isEmpty() && authFlag.equalsIgnoreCase("yes")) {
           authorization = "";
           if(!NetworkUtils.isConnected() && forceLogin != null && forceLogin.equals("true")){
               loadUrl(url);
           }else{
               if (forceLogin != null && forceLogin.equals("true")) {
                   CachePreloader.startPreload(context,url,null);
               }
               checkLoginOrAuth();
           }
       }else{
           loadUrl(url);
       }
       // The page sends JSON carrying authorization and an optional appId. A location request goes
       // to the permission and location path. Otherwise, a given appId replaces the field and
       // loads the app record first, and a missing appId goes straight to the authorization types.
       webView.registerHandler("authorizdInfoHandler", new JsHandler() {
           @Override
           public void handle(String data, JsCallback jsCallback) {
               try {
                   Logger.d("webview位置开始请求");
                   IntegrationModel model = gson.fromJson(data,IntegrationModel.class);
                   if (model != null && model.getAuthorization()!= null) {
                       authorization = model.getAuthorization();
                       String appId = model.getAppId();
                       // Matched case-insensitively, so a location request never enters the
                       // account authorization path.
                       if (authorization.equalsIgnoreCase(KEY_LOCATION)) {
                           checkLocationPermission();
                       }else{
                           if(appId != null && !appId.isEmpty()){
                               HybridPresenter.this.appId = appId;
                               loadApp(Integer.parseInt(HybridPresenter.this.appId));
                           }else{
                               loadAuthorizations();
                           }
                       }
                   }
               }catch (JsonSyntaxException ex){
                   ex.printStackTrace();
               }
           }
       });
       webView.registerHandler("video-player", new JsHandler() {
           @Override
           public void handle(String data, JsCallback jsCallback) {
               TypeModel typeModel = gson.fromJson(data,TypeModel.class);
               String type = typeModel.getType();
               String src = typeModel.getSrc();
               if(src != null && !src.isEmpty()){
                   try {
                       Intent intent = new Intent(Intent.ACTION_VIEW);
                       if(type != null && !type.isEmpty()){
                           intent.setDataAndType(Uri.parse(src), type);
                       }else{
                           intent.setDataAndType(Uri.parse(src), "video/*");
                       }
                       // The data is echoed back before launching, so the page gets its callback
                       // even when no viewer exists and the exception is swallowed.
                       jsCallback.onResult(data);
                       context.startActivity(intent);
                   }catch (ActivityNotFoundException ex){
                       ex.printStackTrace();
                   }
               }
           }
       });

       // Only the exact string "current" closes the activity; any other value is ignored.
       webView.registerHandler("close", new JsHandler() {
           @Override
           public void handle(String data, JsCallback jsCallback) {
               if(data.equals("current")){
                   activity.finish();
               }
           }
       });

       // Needs a non-empty type and appId. Without a session token it calls onTextLoaded(""), so
       // the page still receives token_app with an empty token. Otherwise the presenter fetches
       // the token and answers through onTextLoaded.
       webView.registerHandler("token_h5", new JsHandler() {
           @Override
           public void handle(String data, JsCallback jsCallback) {
               TypeModel model = gson.fromJson(data,TypeModel.class);
               if( model != null && model.getType() != null && !model.getType().isEmpty()){
                   if(appId != null && !appId.isEmpty()){
                       if(UserSession.token != null && !UserSession.token.isEmpty()){
                           integrationPresenter.loadAppToken(UserSession.token,appId,model.getType());
                       }else{
                           onTextLoaded("");
                       }
                   }
               }
           }
       });

       // Routes through DeepLinkRouter using only type and value, with empty strings for the other
       // arguments. A null value becomes an empty string.
       webView.registerHandler("open", new JsHandler() {
           @Override
           public void handle(String data, JsCallback jsCallback) {
               OpenModel model = gson.fromJson(data,OpenModel.class);
               if(model != null && model.getType() != null){
                   String type = model.getType();
                   String value = "";
                   if (model.getValue() != null) {
                       value = model.getValue();
                   }
                   DeepLinkRouter.route(context,type,"","","","",value);
               }
           }
       });

       // "home" sets the clear-history flag before reloading the original url, so the controller
       // can drop the old history. "prev" asks the controller to go back. Other types do nothing.
       webView.registerHandler("reloadHandler", new JsHandler() {
           @Override
           public void handle(String data, JsCallback jsCallback) {
               String type = gson.fromJson(data, TypeModel.class).getType();
               if (type != null && type.equals("home")) {
                   callback.setClearHistoryFlag(true);
                   loadUrl(url);
               } else if( type != null && type.equals("prev")){
                  callback.setBackPressed(true);
               }
           }
       });

       // Hands the given url to openExternalUrl; a missing url is ignored.
       webView.registerHandler("thirdAppHandler", new JsHandler() {
           @Override
           public void handle(String data, JsCallback jsCallback) {
                if(data != null){
                    ThirdModel model = gson.fromJson(data,ThirdModel.class);
                    if(model != null && model.getUrl() != null){
                        String url = model.getUrl();
                        openExternalUrl(url);
                    }
                }
           }
       });

       // Starts a locked-orientation ZXing scan with ScanActivity. The result arrives in the
       // activity's onActivityResult, which must pass it to handleScanResult.
       webView.registerHandler("scanCodeSucHandler", new JsHandler() {
           @Override
           public void handle(String data, JsCallback jsCallback) {
               new IntentIntegrator(activity)
                       .setOrientationLocked(true)
                       .setPrompt(context.getString(R.string.zxing_msg_status))
                       .setCaptureActivity(ScanActivity.class).initiateScan();
           }
       });

       // Builds a share dialog from the page's image, url, content and title, passing the web view
       // along.
       webView.registerHandler("shareHandler", new JsHandler() {
           @Override
           public void handle(String data, JsCallback jsCallback) {
               if(data != null){
                   ShareModel model = gson.fromJson(data, ShareModel.class);
                   ShareDialog shareDialog = new ShareDialog(context,model.getImg(),model.getUrl(), model.getContent(),webView,model.getTitle());
                   shareDialog.showShareDialog();
               }
           }
       });

       // Passes type, path, name, data and url unchanged to MediaLinkHandler; a missing type skips
       // the call.
       webView.registerHandler("save", new JsHandler() {
           @Override
           public void handle(String data, JsCallback jsCallback) {
               if (data != null) {
                   TypeModel typeModel = gson.fromJson(data, TypeModel.class);
                   if(typeModel != null && typeModel.getType() != null){
                       String type = typeModel.getType();
                       fileSaver.handleMediaAction(type, typeModel.getPath(), typeModel.getName(), typeModel.getData(),typeModel.getUrl());
                   }
               }
           }
       });
   }

    /**
     * RxPermissions emits one boolean that is true only if both permissions are granted. If GPS is
     * off, a dialog is shown instead. If a client exists and no request is pending, the cached
     * coordinates are sent at once. Otherwise location starts, and the listener sends the
     * coordinates after the first fix.
     */
    void checkLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                )
                .subscribe(granted -> {
                    if (granted) {
                        if (!LocationUtils.isLocationEnabled()) {
                            showGpsDialog();
                        }else{
                            if (locationClient != null && !locating) {
                                sendLocation();
                            }else{
                                startLocation();
                            }
                        }

                    }
                });
    }

    /**
     * A successful fix (error code 0) updates the shared coordinates in both AppConstants and
     * AppConfig, and the district code when present. It pushes to the page only while a request is
     * pending, then clears locating, so later continuous fixes update the globals silently.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            Logger.d("webview页面定位完成");
            if(location != null){
                if (location.getErrorCode() == 0) {
                    AppConstants.longitude = String.valueOf(location.getLongitude());
                    AppConstants.latitude = String.valueOf(location.getLatitude());
                    AppConfig.appLat = AppConstants.latitude;
                    AppConfig.appLon = AppConstants.longitude;
                    if (location.getAdCode() != null) {
                        defaultDistrictCode = location.getAdCode();
                    }
                    if(locating){
                        locating = false;
                        sendLocation();
                    }
                }
            }
        }
    };
    /**
     * True from startLocation until the next successful fix; stopLocating also sets it.
     */
    boolean locating = false;

    /**
     * Creates and configures the client only once and reuses it afterwards. Each call restarts
     * updates and marks a request as pending.
     */
    void startLocation() {
        locating = true;
        if(locationClient == null){
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationOption =  LocationOptionFactory.create();
            setContinuousLocation();
            locationClient.setLocationOption(locationOption);
            locationClient.setLocationListener(locationListener);
        }
        locationClient.startLocation();
    }
    /**
     * Must run after locationOption is created and before it is applied to the client, or the
     * client would receive one-shot settings.
     */
    private void setContinuousLocation(){
        locationOption.setOnceLocation(false);
    }

    /**
     * Offers to open the system GPS settings. The permission flow does not resume by itself; the
     * page has to ask again after GPS is turned on.
     */
    void showGpsDialog() {
        new MaterialDialog.Builder(context)
                .title(R.string.dialog_gps_title)
                .content(R.string.dialog_gps_content)
                .positiveText(R.string.dialog_gps_open)
                .negativeText(R.string.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        LocationUtils.openGpsSettings();
                        dialog.dismiss();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }



    /**
     * Sends whatever global latitude, longitude and district code are current. On the cached path
     * these may come from an earlier fix.
     */
    private void sendLocation(){
        JsonObject json = new JsonObject();
        json.addProperty(KEY_LAT,latitude);
        json.addProperty(KEY_LON,longitude);
        json.addProperty(KEY_ADCODE,defaultDistrictCode);
        webView.callHandler("accessTokenHandler",json.toString(), new JsCallback() {
            @Override
            public void onResult(String s) {
                Logger.d("位置发送成功"+s);
            }
        });
    }

    /**
     * Setting locating to true means the next permission check takes the startLocation branch,
     * which restarts the stopped client instead of sending cached values.
     */
    public void stopLocating() {
        if (locationClient != null) {
            locating = true;
            locationClient.stopLocation();
        }
    }


    /**
     * Nulling the client and option makes the next request build and configure a new client.
     */
    public void destroyLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * A non-empty session token goes straight to app authorization; otherwise the login screen
     * opens.
     */
    void checkLoginOrAuth(){
        if (UserSession.token != null && !UserSession.token.isEmpty()) {
            authorizeWithApp();
        } else {
            goLogin();
        }
    }

    /**
     * appId is matched case-insensitively against AppConstants.cityArray. For example, appId "12"
     * with array {"7","12"} fetches the account, and the result arrives in onAuthorized. No match,
     * or an empty or null array, opens ServiceAuthorActivity instead. Each duplicate entry
     * triggers another fetch.
     */
    void authorizeWithApp(){
        String[] secretGrantApps = AppConstants.cityArray;
        Boolean granted = false;
        if (secretGrantApps != null && secretGrantApps.length > 0) {
            for (int i = 0; i < secretGrantApps.length; i++) {
                if (secretGrantApps[i].equalsIgnoreCase(appId)) {
                    granted = true;
                    integrationPresenter.fetchAccount(UserSession.token, Integer.valueOf(appId));
                }
            }
            if(!granted) {
                openAuthorizeActivity();
            }
        } else {
            openAuthorizeActivity();
        }
    }

    /**
     * A null account is ignored, so the page receives nothing in that case.
     */
    @Override
    public void onAuthorized(SecretAccount account) {
        if (account != null) {
            sendAccountInfo(account.getId(),account.getDigest(),account.getTimestamp());

        }
    }

    /**
     * Runs after checkAuthorization succeeds and queries whether the account is bound for this app
     * and type; the answer comes to onBound.
     */
    @Override
    public void onAuthorizationGranted() {
        if (appId != null && !appId.isEmpty()) {
            integrationPresenter.queryAccountBinding(UserSession.token, Integer.valueOf(appId), authorization);

        }
    }

    /**
     * Tells the page authorization failed, using errorCode 3.
     */
    @Override
    public void onAuthorizationFailed() {
        JsonObject json = new JsonObject();
        json.addProperty("errorCode",3);
        webView.callHandler("accessTokenHandler",json.toString(), new JsCallback() {
            @Override
            public void onResult(String s) {

            }
        });
    }

    /**
     * Skips the launch when LoginActivity is already on top, so repeated auth checks do not stack
     * login screens.
     */
    void goLogin() {
        if (ActivityStack.getTop() != ActivityStack.findByClass(LoginActivity.class)) {
            Intent intent = new Intent();
            intent.setClass(context, LoginActivity.class);
            activity.startActivityForResult(intent,101);
        }
    }
    /**
     * Passes appId, the current authorization under KEY_ID_CARD, and the page title. The result
     * returns with requestCode 0.
     */
    void openAuthorizeActivity() {
        Intent intent = new Intent();
        intent.putExtra(AppConstants.KEY_APP_ID, appId);
        intent.putExtra(AppConstants.KEY_ID_CARD, authorization);
        intent.putExtra("apptitle", appTitle);
        intent.setClass(context, ServiceAuthorActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Every cached type equal to authorization copies its force and level (null becomes empty) and
     * calls authorize. If the type is unknown, types are fetched from the server; onTypesLoaded
     * then calls reloadAuthorizations.
     */
    void loadAuthorizations() {
        authTypes.clear();
        for(AuthorizationType type : authorizationTypes) {
            authTypes.add(type.getType());
            if (type.getType().equals(authorization)) {
                force = "";
                level = "";
                if (type.getForce() != null) {
                    force = type.getForce();
                }
                if (type.getLevel() != null) {
                    level = type.getLevel();
                }
                authorize();
            }
        }

        if (!authTypes.contains(authorization)) {
            integrationPresenter.loadAuthorizationTypes();
        }
    }

    /**
     * The same matching as loadAuthorizations, but an unknown type shows an error toast instead of
     * fetching again. This stops fetch-and-reload from repeating forever.
     */
    void reloadAuthorizations(){
        authTypes.clear();
        for(AuthorizationType type : authorizationTypes) {
            authTypes.add(type.getType());
            if (type.getType().equals(authorization)) {
                force = "";
                level = "";
                if (type.getForce() != null) {
                    force = type.getForce();
                }
                if (type.getLevel() != null) {
                    level = type.getLevel();
                }
                authorize();
            }
        }
        if (!authTypes.contains(authorization)) {
            showError("您的授权类型错误");
        }
    }

    /**
     * With a token, authorization is checked on the server. Without one, a force of "" or "yes"
     * opens login. Example: force "no" and no token sends {"errorCode":2} to the page.
     */
    void authorize() {
        if (UserSession.token != null && !UserSession.token.isEmpty()) {
            integrationPresenter.checkAuthorization(UserSession.token, authorization);
        } else {
            if (force.isEmpty() || force.equalsIgnoreCase("yes")) {
                goLogin();
            } else {
                JsonObject json = new JsonObject();
                json.addProperty("errorCode",2);
                webView.callHandler("accessTokenHandler",json.toString(), new JsCallback() {
                    @Override
                    public void onResult(String s) {

                    }
                });
            }
        }
    }

    /**
     * Opens the url with ACTION_VIEW only if a specific payment app is installed. Otherwise a
     * dialog offers that app's store page or its web address.
     */
    private void openExternalUrl(final String url){
        if(AppLauncher.isAlipayInstalled(context)){
            try{
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }catch(Exception ex){
                ex.printStackTrace();
            }
        }else{
            new MaterialDialog.Builder(activity)
                    .title(R.string.dialog_title)
                    .content(R.string.dialog_content)
                    .positiveText(R.string.dialog_ok)
                    .negativeText(R.string.dialog_cancel)
                    .onPositive((dialog, which) -> AppLauncher.openMarketOrUrl(context,"com.eg.android.AlipayGphone","https://m.alipay.com"))
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .show();

        }
    }

    /**
     * At ROLE_USER level, a missing account opens the authorize screen to bind one, and a bound
     * account sends token info. At ROLE_ADMIN level, only a bound account sends anything. Other
     * levels are ignored.
     */
    @Override
    public void onBound(SecretAccount account) {
        if (!level.isEmpty() && level.equals(ROLE_USER)) {
            if (account == null) {
                openAuthorizeActivity();
            } else {
                sendTokenInfo(account.getId(),account.getDigest(),account.getTimestamp());
            }
        } else if (!level.isEmpty() && level.equals(ROLE_ADMIN)) {
            if (account != null) {
                sendTokenInfo(account.getId(), account.getDigest(),account.getTimestamp());
            }
        }
    }


    @Override
    public void onNamesLoaded(String[] permissions) {
    }

    /**
     * The account id goes to the page under KEY_ACCESS_TOKEN, not KEY_ACCOUNT_ID; accountIdHandler
     * is not used here.
     */
    private void sendTokenInfo(String accessToken,String digest,String timestamp){
        JsonObject json = new JsonObject();
        json.addProperty(AppConstants.KEY_ACCESS_TOKEN, accessToken);
        json.addProperty(AppConstants.KEY_DIGEST,digest);
        json.addProperty(AppConstants.KEY_TIMESTAMP,timestamp);
        webView.callHandler("accessTokenHandler", json.toString(), new JsCallback() {
            @Override
            public void onResult(String s) {

            }
        });

    }

    /**
     * Converts the server types to entities, replaces the global list and rewrites the local
     * table, then retries matching. A null or empty list changes nothing and does not retry.
     */
    @Override
    public void onTypesLoaded(List<AuthorizationType> data) {
        if (data != null && data.size() > 0) {
            List<AuthorizationsTypeEntity> authorizationsTypes = new ArrayList<>();
            for(AuthorizationType item : data) {
                AuthorizationsTypeEntity entity = new AuthorizationsTypeEntity();
                entity.setAuthorizationid(item.getAuthorization());
                entity.setLevel(item.getLevel());
                entity.setName(item.getName());
                entity.setType(item.getType());
                entity.setForce(item.getForce());
                authorizationsTypes.add(entity);
            }
            if (authorizationTypes != null && authorizationTypes.size() > 0) {//本地有数据
                authorizationTypes = data;
                // The delete blocks until done, so the insert that follows leaves the table
                // holding only the new set.
                dataStore.delete(AuthorizationsTypeEntity.class).get().value();

                // The insert runs on the io thread with no result handling; the global list has
                // already been replaced in memory.
                dataStore.insert(authorizationsTypes).toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();

            } else {
                authorizationTypes = data;
                dataStore.insert(authorizationsTypes).toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe();
            }
            // Runs at once against the in-memory list without waiting for the insert to finish.
            reloadAuthorizations();
        }
    }

    /**
     * Looks up the app locally first. Stored content is parsed and used. A row without content, or
     * no row at all (onComplete), falls back to the server. Both paths end in onAppLoaded.
     */
    void loadApp(int appId) {
        dataStore.findByKey(AppsEntity.class, appId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableMaybeObserver<AppsEntity>() {
            @Override
            public void onSuccess(@NonNull AppsEntity appsEntity) {
                if (appsEntity.getSingleappContent() != null){
                    App app = gson.fromJson(appsEntity.getSingleappContent(), App.class);
                    onAppLoaded(app);
                } else {
                    integrationPresenter.loadApp(appId);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                integrationPresenter.loadApp(appId);
            }
        });
    }

    /**
     * A null app skips only the title; the authorization lookup continues in every case.
     */
    @Override
    public void onAppLoaded(App app) {
        if (app != null) {
            callback.setPageTitle(app.getName());
        }
        loadAuthorizations();
    }

    /**
     * A null token sends nothing, but an empty token is still sent to token_app together with
     * appId.
     */
    @Override
    public void onTextLoaded(String token) {
        if (token != null) {
            JsonObject json = new JsonObject();
            json.addProperty("appId",appId);
            json.addProperty("token",token);
            webView.callHandler("token_app",json.toString(), new JsCallback() {
                @Override
                public void onResult(String s) {

                }
            });
        }
    }

    /**
     * The three message methods show the same styled toast and differ only in name.
     */
    @Override
    public void showTip(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showInfo(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showError(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    /**
     * First posts id, digest and timestamp to accountIdHandler, then reloads the original url with
     * them as query parameters. Id and digest are URL-encoded twice, so "/" becomes "%2F" and then
     * "%252F"; the timestamp is added as is.
     */
    void sendAccountInfo(String id,String digest,String timestamp){
        JsonObject json = new JsonObject();
        json.addProperty(AppConstants.KEY_ACCOUNT_ID, id);
        json.addProperty(AppConstants.KEY_DIGEST,digest);
        json.addProperty(AppConstants.KEY_TIMESTAMP,timestamp);
        webView.callHandler("accountIdHandler",json.toString(), new JsCallback() {
            @Override
            public void onResult(String s) {
                Log.e("backh5", s);
            }
        });
        //发送url
        String encodedId = EncodeUtils.urlEncode(EncodeUtils.urlEncode(id));
        String encodedDigest = EncodeUtils.urlEncode(EncodeUtils.urlEncode(digest));
        StringBuffer buffer = new StringBuffer(url);
        // An existing query string gets the parameters after "&"; otherwise "?" starts a new one.
        if(url.contains("?")){
            buffer.append("&");
            buffer.append(KEY_ACCOUNT_ID);
            buffer.append("=");
            buffer.append(encodedId);
            buffer.append("&");
            buffer.append(KEY_DIGEST);
            buffer.append("=");
            buffer.append(encodedDigest);
            buffer.append("&");
            buffer.append(KEY_TIMESTAMP);
            buffer.append("=");
            buffer.append(timestamp);
        }else{
            buffer.append("?");
            buffer.append(KEY_ACCOUNT_ID);
            buffer.append("=");
            buffer.append(encodedId);
            buffer.append("&");
            buffer.append(KEY_DIGEST);
            buffer.append("=");
            buffer.append(encodedDigest);
            buffer.append("&");
            buffer.append(KEY_TIMESTAMP);
            buffer.append("=");
            buffer.append(timestamp);
        }
        loadUrl(buffer.toString());
    }
    /**
     * Handles data returned by the login or authorization screen. A "type" extra means failure and
     * sends errorCode 4. Otherwise, a pending authorization type sends token info, and no type
     * sends account info, which also reloads the page.
     */
    public void handleIntent(Intent data) {
        if(data.getStringExtra("type") != null ){
            sendErrorAccountId();
            return;
        }
        if(authorization != null && !authorization.isEmpty()){
            sendTokenInfo(data.getStringExtra("id"),data.getStringExtra("digest"),data.getStringExtra("timestamp"));
        }else{
               sendAccountInfo(data.getStringExtra("id"),data.getStringExtra("digest"),data.getStringExtra("timestamp"));
        }
    }
    /**
     * In auth mode the whole check runs again from the start, skipping the offline and preload
     * branches of initWebView; otherwise the web view simply reloads.
     */
    public void reloadPage(){
        if (authFlag != null && !authFlag.isEmpty() && authFlag.equalsIgnoreCase("yes")) {
            authorization = "";
            checkLoginOrAuth();
        }else{
            webView.reload();
        }
    }
    /**
     * Null contents, such as a cancelled scan, send nothing; otherwise the raw scanned text goes
     * to the page.
     */
    public void handleScanResult(IntentResult result){
        if(result.getContents()!=null){
            webView.callHandler("scanCodeHandler",result.getContents(), new JsCallback() {
                @Override
                public void onResult(String s) {

                }
            });
        }
    }
    @Override
    public Context getContext() {
        return null;
    }

    /**
     * errorCode 4 goes to accountIdHandler, unlike codes 2 and 3, which use accessTokenHandler.
     */
    void sendErrorAccountId(){
        JsonObject json = new JsonObject();
        json.addProperty("errorCode",4);
        webView.callHandler("accountIdHandler",json.toString(), new JsCallback() {
            @Override
            public void onResult(String s) {

            }
        });
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Replaces the app id used by later token requests, binding queries and authorize screens.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

}
