/*
 * Hosts the office web app in a JS-bridge WebView and connects its pages to the native side. It
 * loads a fixed home URL, keeps the toolbar title and back arrow in step with the page history,
 * and handles tel: links, JS alerts and image uploads. Pages start authorization through bridge
 * handlers. The fragment matches the requested type against the shared AppConstants list, checks
 * the session token through IntegrationPresenter, and replies to the page's accessTokenHandler
 * with credentials or an errorCode. The presenter reports back through the AuthorizationView
 * callbacks, and a pending upload callback waits in a field until onActivityResult routes the
 * camera or gallery result to it.
 */
package com.zalneno.gzoncloud.view.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.selratra.jsbridge.BridgeWebView;
import com.selratra.jsbridge.BridgeWebViewClient;
import com.selratra.jsbridge.JsCallback;
import com.selratra.jsbridge.JsHandler;
import com.selratra.pagelement.model.page.App;
import com.zalneno.gzoncloud.BuildConfig;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.UserSession;
import com.zalneno.gzoncloud.data.model.integration.AuthorizationType;
import com.zalneno.gzoncloud.data.model.integration.SecretAccount;
import com.zalneno.gzoncloud.data.model.orm.AppsEntity;
import com.zalneno.gzoncloud.data.model.orm.AuthorizationsTypeEntity;
import com.zalneno.gzoncloud.hybrid.hymodel.IntegrationModel;
import com.zalneno.gzoncloud.hybrid.hymodel.TypeModel;
import com.zalneno.gzoncloud.integration.IntegrationPresenter;
import com.zalneno.gzoncloud.view.activity.authorize.LoginActivity;
import com.zalneno.gzoncloud.view.activity.template.AuthorizationView;
import com.zalneno.gzoncloud.view.activity.template.ServiceAuthorActivity;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.BitmapHelper;
import com.zalneno.gzoncloud.view.common.FileUriUtils;
import com.google.gson.JsonObject;
import com.muddzdev.styleabletoastlibrary.StyleableToast;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OfficeFragment extends BaseFragment implements AuthorizationView {

    //region field

    @BindView(R.id.office_web_view)
    BridgeWebView officeWebView;
    @BindView(R.id.office_web_progressBar)
    ProgressBar officeWebProgressBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toobar_site)
    TextView toobarSite;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ic_back)
    ImageView icBack;

    /**
     * Taken from the inflated view in onCreateView. Dialogs, toasts and FileUriUtils all use it,
     * so none of them can run before the view has been created.
     */
    private Context context;

    /**
     * Request codes that onActivityResult and handleFileChooserResult use to tell results apart.
     * REQUEST_AUTHORIZE is 0 and login uses the literal 101, so all five values must stay
     * distinct.
     */
    private static final int REQUEST_IMAGE_PICK = 128;
    private static final int REQUEST_IMAGE_CAPTURE = 129;
    private static final int REQUEST_IMAGE_PICK_KITKAT = 130;
    /**
     * Pending callback from the legacy openFileChooser overloads. Every path that ends a chooser
     * hands it one value, null on cancel, and then clears it.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback from onShowFileChooser, which takes an array of Uris. It is settled and
     * cleared the same way as uploadMessage.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Set by openCamera just before the camera is launched, and read back when
     * REQUEST_IMAGE_CAPTURE returns.
     */
    private String cameraImagePath;


    /**
     * Rebuilt on every resolve call and holds only the type strings of
     * AppConstants.authorizationTypes, so the fragment can test whether authorization is a known
     * type.
     */
    List<String> authorizationTypes = new ArrayList<>();
    String typeName = "";
    String typeDescription = "";
    /**
     * Both are overwritten by initDefaults. A bridge message can later replace appId.
     */
    String homeUrl = "";
    int appId = 1;
    String pageTitle = "";
    /**
     * Authorization type string received from the page. It is compared with
     * AuthorizationType.getType() and also passed on to the presenter and to
     * ServiceAuthorActivity.
     */
    String authorization = "";
    /**
     * Set by the "prev" reload message and used up when the user presses OK on the next JS alert,
     * which then steps the WebView back.
     */
    boolean backPending = false;
    /**
     * Copied from the matching authorization type, or left empty when that type's value is null.
     * force decides whether a missing token leads to login; level picks the branch in onBound.
     */
    String force = "";
    String level = "";

    /**
     * Set together with the home reload and used up in doUpdateVisitedHistory.
     */
    Boolean reloadHomePending = false;

    String authCode = null;

    IntegrationPresenter presenter;

    private static final int REQUEST_AUTHORIZE = 0;
    /**
     * Local requery store. It caches AuthorizationsTypeEntity rows and is searched for AppsEntity
     * rows in loadApp.
     */
    ReactiveEntityStore<Persistable> store;

    //endregion field

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_office, container, false);
        this.context = view.getContext();
        // Binding must come first, because the init calls below use the bound views. initDefaults
        // must also run before initWebView, which loads homeUrl straight away.
        ButterKnife.bind(this, view);
        initPresenter();
        initDefaults();
        initWebView();
        registerJsHandlers();
        return view;
    }

    /**
     * Seeds the home page and the app id from AppConstants. homeUrl is also the target of the
     * "home" reload message.
     */
    void initDefaults() {
        homeUrl = AppConstants.officeUrl;
        appId = AppConstants.officeAppId;
    }

    private void initWebView() {

        WebSettings settings = officeWebView.getSettings();
        // JavaScript is needed for the bridge handlers to work. Geolocation and DOM storage are
        // enabled for the hosted pages.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // With LOAD_NO_CACHE, every load, including reloads and back navigation, goes to the
        // network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is turned on only in debug builds and only on API
            // 19 and above, where the call exists.
            BridgeWebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, this compatibility mode allows some insecure subresources
            // inside secure pages.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The client extends BridgeWebViewClient, and each override calls super, so bridge message
        // handling keeps working.
        officeWebView.setWebViewClient(new PageWebViewClient(officeWebView));

        officeWebView.setWebChromeClient(new OfficeChromeClient());

        officeWebView.requestFocus();
        // Removes these JavaScript interface names, so page scripts cannot reach objects
        // registered under them.
        officeWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        officeWebView.removeJavascriptInterface("accessibilityTraversal");
        officeWebView.removeJavascriptInterface("accessibility");

        // Runs last, once both clients are installed, so the first page load reaches their
        // callbacks.
        loadUrl(homeUrl);
    }

    /**
     * Null or empty URLs are ignored, so an unset homeUrl leaves the current page as it is.
     */
    void loadUrl(String urlToLoad) {
        if (urlToLoad != null && !urlToLoad.isEmpty()) {
            officeWebView.loadUrl(urlToLoad);
        }
    }

    /**
     * The store is fetched again on each call, but the presenter is created and bound to this view
     * only once.
     */
    private void initPresenter() {
        this.store = AndroidApplication.getInstance().getDataStore();
        if (presenter == null) {
            presenter = new IntegrationPresenter();
            presenter.setView(this);
        }
    }

    public Context getViewContext() {
        return null;
    }

    private class PageWebViewClient extends BridgeWebViewClient {
        public PageWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Matches "tel:" anywhere in the URL and dials the text after the last colon, so
            // "tel:12345" dials "12345". Returning true keeps the WebView from navigating to it.
            if (url.contains("tel:")) {
                requestCallPermission(url.substring(url.lastIndexOf(":") + 1));
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            Log.e("webviewclient", "updatevisitehistory" + url);
            if (reloadHomePending) {
                reloadHomePending = false;
                officeWebView.clearHistory();
                toolbarTitle.setText(pageTitle);
                icBack.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Log.e("webviewclient", "PageFinished" + url);
            if (webView != null && webView.getTitle() != null) {
                pageTitle = webView.getTitle();
            } else {
                pageTitle = "";
            }
            toolbarTitle.setText(pageTitle);
            if (officeWebView.canGoBack()) {
                icBack.setVisibility(View.VISIBLE);
            }
        }
    }

    private class OfficeChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // Enables the CrashReport JavaScript monitor on the office WebView each time load
            // progress changes.
            CrashReport.setJavascriptMonitor(officeWebView, true);
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            super.onReceivedTitle(webView, s);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            new MaterialDialog.Builder(context)
                    .title(getString(R.string.dialog_title))
                    .content(message)
                    .positiveText(R.string.dialog_ok)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        if (backPending) {
                            backPending = false;
                            if (officeWebView.canGoBack()) {
                                officeWebView.goBack();
                            }
                        }
                    })
                    .show();
            result.confirm();

            return true;
        }

        /**
         * Both legacy overloads ignore acceptType and capture and open the same camera or gallery
         * dialog.
         */
        public void openFileChooser(ValueCallback uploadFile, String acceptType) {
            openFileChooserLegacy(uploadFile);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            openFileChooserLegacy(uploadFile);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            openFileChooserAboveL(filePathCallback);
            return true;
        }
    }

    /**
     * The handler names are the ones that page scripts call through the bridge. Each payload is
     * JSON parsed with the shared Gson instance, and neither handler ever answers through
     * jsCallback.
     */
    void registerJsHandlers() {

        officeWebView.registerHandler("authorizdInfoHandler", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {
                // A null model or a null authorization ignores the message. If an appId is
                // present, it is parsed as an int, so a payload with appId "12" goes to
                // loadApp(12), then onAppLoaded, then resolveAuthorization. A non-numeric appId
                // throws from parseInt. Without an appId, resolution starts at once.
                IntegrationModel model
                        = AppConstants.gson.fromJson(s, IntegrationModel.class);
                if (model != null && model.getAuthorization() != null) {
                    authorization = model.getAuthorization();

                    String newAppId = model.getAppId();
                    if (newAppId != null && !newAppId.isEmpty()) {
                        appId = Integer.parseInt(newAppId);
                        loadApp(appId);
                    } else {
                        resolveAuthorization();
                    }
                }
            }
        });

        officeWebView.registerHandler("reloadHandler", new JsHandler() {
            @Override
            public void handle(String s, JsCallback jsCallback) {
                // "home" reloads the home page and drops the history, "prev" goes back after the next alert
                TypeModel model = AppConstants.gson.fromJson(s, TypeModel.class);
                String type = model.getType();
                // Any other type, or a null type, is ignored.
                if (type != null && type.equals("home")) {
                    reloadHomePending = true;
                    loadUrl(homeUrl);
                } else if (type != null && type.equals("prev")) {
                    backPending = true;
                }
            }
        });
    }

    @OnClick(R.id.ic_back)
    public void onClick(View view) {
        if (view.getId() == R.id.ic_back) {
            goBackOrExit();
        }

    }

    /**
     * getCurrentIndex() counts the entries behind the current page. With history [home, a, b] at
     * b, the index is 2, so going back lands on a and the arrow stays. At a, the index is 1, so
     * going back reaches the first entry and the arrow is hidden. With no history, only the
     * toolbar is reset.
     */
    void goBackOrExit() {
        if (officeWebView.canGoBack()) {
            WebBackForwardList list = officeWebView.copyBackForwardList();
            int historySize = list.getCurrentIndex();
            if (historySize > 1) {
                officeWebView.goBack();
            } else {
                officeWebView.goBack();
                toolbarTitle.setText(pageTitle);
                icBack.setVisibility(View.GONE);
            }
        } else {
            toolbarTitle.setText(pageTitle);
            icBack.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the known-type list and, for every entry whose type equals authorization, copies
     * force and level and then requests a token, once per matching entry. If the type is unknown,
     * for example "X" when only "A" and "B" are cached, the fresh list is fetched. onTypesLoaded
     * then repeats the match through resolveAuthorizationError.
     */
    void resolveAuthorization() {

        authorizationTypes.clear();
        for (AuthorizationType authorizationType : AppConstants.authorizationTypes) {
            authorizationTypes.add(authorizationType.getType());
            if (authorizationType.getType().equals(authorization)) {
                force = "";
                level = "";
                if (authorizationType.getForce() != null) {
                    force = authorizationType.getForce();
                }
                if (authorizationType.getLevel() != null) {
                    level = authorizationType.getLevel();
                }
                requestAccessToken();
            }
        }
        if (!authorizationTypes.contains(authorization)) {
            presenter.loadAuthorizationTypes();
        }
    }

    /**
     * Second attempt after the type list has been refreshed. It matches the same way, but an
     * unknown type now only shows a toast instead of fetching again, so the fetch-and-retry cycle
     * ends here.
     */
    void resolveAuthorizationError() {
        authorizationTypes.clear();
        for (AuthorizationType authorizationType : AppConstants.authorizationTypes) {
            authorizationTypes.add(authorizationType.getType());
            if (authorizationType.getType().equals(authorization)) {
                force = "";
                level = "";
                if (authorizationType.getForce() != null) {
                    force = authorizationType.getForce();
                }
                if (authorizationType.getLevel() != null) {
                    level = authorizationType.getLevel();
                }
                requestAccessToken();
            }
        }
        if (!authorizationTypes.contains(authorization)) {
            showInfo("您的授权类型错误");
        }
    }


    /**
     * With a session token, the presenter checks the authorization and answers through
     * onAuthorizationGranted or onAuthorizationFailed. Without a token, a force value that is
     * empty or "yes" in any case (for example "YES") opens login. Any other value, such as "no",
     * sends errorCode 2 to the page.
     */
    void requestAccessToken() {
        if (UserSession.token != null && !UserSession.token.isEmpty()) {
            this.presenter.checkAuthorization(UserSession.token, authorization);
        } else {
            if (force.isEmpty() || force.equalsIgnoreCase("yes")) {
                startLogin("您需要登陆进行授权绑定");
            } else {
                JsonObject object = new JsonObject();
                object.addProperty("errorCode", 2);
                officeWebView.callHandler("accessTokenHandler", object.toString(), new JsCallback() {
                    @Override
                    public void onResult(String s) {
                    }
                });
            }
        }
    }

    /**
     * Request code 101 is handled in onActivityResult. A successful login there reloads the
     * current page.
     */
    void startLogin(String message) {
        Intent loginIntent = new Intent();
        loginIntent.setClass(getActivity(), LoginActivity.class);
        startActivityForResult(loginIntent, 101);
    }

    @Override
    public void onAuthorizationGranted() {
        presenter.queryAccountBinding(UserSession.token, appId, authorization);
    }

    @Override
    public void onAuthorizationFailed() {
        JsonObject object = new JsonObject();
        object.addProperty("errorCode", 3);
        officeWebView.callHandler("accessTokenHandler", object.toString(), new JsCallback() {
            @Override
            public void onResult(String s) {
            }
        });
    }

    @Override
    public void onBound(SecretAccount secretAccount) {
        if (!level.isEmpty() && level.equals(AppConstants.ROLE_USER)) {
            if (secretAccount == null) {
                openServiceAuthor();
            } else {
                sendCredentials(secretAccount.getId(), secretAccount.getDigest(), secretAccount.getTimestamp());
            }
        } else if (!level.isEmpty() && level.equals(AppConstants.ROLE_ADMIN)) {
            if (secretAccount != null) {
                sendCredentials(secretAccount.getId(), secretAccount.getDigest(), secretAccount.getTimestamp());
            }
        }
    }

    /**
     * A successful reply carries the access token, digest and timestamp under the AppConstants
     * keys and has no errorCode property, which is how it differs from the error replies.
     */
    private void sendCredentials(String id, String digest, String timestamp) {
        JsonObject object = new JsonObject();
        object.addProperty(AppConstants.KEY_ACCESS_TOKEN, id);
        object.addProperty(AppConstants.KEY_DIGEST, digest);
        object.addProperty(AppConstants.KEY_TIMESTAMP, timestamp);

        officeWebView.callHandler("accessTokenHandler", object.toString(), new JsCallback() {
            @Override
            public void onResult(String s) {
            }
        });

    }

    @Override
    public void onTypesLoaded(List<AuthorizationType> authorizationTypeList) {
        if (authorizationTypeList != null && authorizationTypeList.size() > 0) {
            // first save data... then use it.
            List<AuthorizationsTypeEntity> authorizationsTypeEntityList = new ArrayList<>();
            for (AuthorizationType authtype : authorizationTypeList) {
                AuthorizationsTypeEntity authorizationsTypeEntity = new AuthorizationsTypeEntity();
                authorizationsTypeEntity.setAuthorizationid(authtype.getAuthorization());
                authorizationsTypeEntity.setLevel(authtype.getLevel());
                authorizationsTypeEntity.setName(authtype.getName());
                authorizationsTypeEntity.setType(authtype.getType());
                authorizationsTypeEntity.setForce(authtype.getForce());
                authorizationsTypeEntityList.add(authorizationsTypeEntity);
            }

            if (AppConstants.authorizationTypes != null && AppConstants.authorizationTypes.size() > 0) {
                // The delete of the previously cached rows blocks on the calling thread through
                // get().value(). The insert that follows runs on the io scheduler and is not
                // observed.
                AppConstants.authorizationTypes = authorizationTypeList;
                this.store.delete(AuthorizationsTypeEntity.class).get().value();
                store.insert(authorizationsTypeEntityList).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
            } else {
                AppConstants.authorizationTypes = authorizationTypeList;
                store.insert(authorizationsTypeEntityList).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
            }

            resolveAuthorizationError();
        }
    }

    /**
     * These AuthorizationView callbacks do nothing on this screen.
     */
    @Override
    public void onTextLoaded(String text) {

    }

    @Override
    public void onNamesLoaded(String[] names) {

    }

    @Override
    public void onAuthorized(SecretAccount secretAccount) {

    }

    @Override
    public void onAppLoaded(App app) {
        if (app != null) {
            pageTitle = app.getName();
        }
        resolveAuthorization();
    }

    @Override
    public void showError(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showTip(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }

    @Override
    public void showInfo(String message) {
        StyleableToast.makeText(context, message, R.style.allStyles).show();
    }


    void callPhone(String phoneNo) {
        // Builds a tel: URI from the number, so "12345" becomes "tel:12345". It starts the
        // activity only when CALL_PHONE is granted and otherwise does nothing.
        Intent dialIntent = new Intent(Intent.ACTION_VIEW);
        dialIntent.setData(Uri.parse("tel:" + phoneNo));
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(dialIntent);
        }
    }

    private void requestCallPermission(final String phoneNo) {
        // Asks for CALL_PHONE and dials once it is granted. A refusal is only logged.
        new RxPermissions(getActivity())
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(granted -> {
                    if (granted) {
                        Log.d("允许权限", "动态获取打电话权限");
                        callPhone(phoneNo);
                    } else {
                        Log.d("拒绝权限", "获取动态权限");
                    }
                });
    }


    /*
   Fired when choosing images
    */
    private void openFileChooserAboveL(ValueCallback<Uri[]> uploadMsg) {
        // The callback is stored before the dialog opens, so any later result path can find and
        // settle it.
        uploadMessageAboveL = uploadMsg;
        showImageChooserDialog();

    }

    private void openFileChooserLegacy(ValueCallback<Uri> valueCallback) {
        uploadMessage = valueCallback;
        showImageChooserDialog();
    }

    private void showImageChooserDialog() {
        // Item 0 is the camera and item 1 is the gallery. The dialog cannot be dismissed by a back
        // press or an outside tap, so it closes only through an item or the cancel button. The
        // cancel button hands null to whichever callback is waiting.
        new MaterialDialog.Builder(context).items(R.array.photo).title(getString(R.string.dialog_photo_title))
                .positiveText(R.string.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (uploadMessageAboveL != null) {
                            uploadMessageAboveL.onReceiveValue(null);
                            uploadMessageAboveL = null;
                        }
                        if (uploadMessage != null) {
                            uploadMessage.onReceiveValue(null);
                            uploadMessage = null;
                        }

                        dialog.dismiss();
                    }
                })
                .cancelable(false).canceledOnTouchOutside(false)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            requestCameraPermission();
                            dialog.dismiss();

                        } else if (which == 1) {
                            openGallery();
                            dialog.dismiss();
                        }

                        // Returning false keeps the tapped item from being marked as selected. The
                        // dialog is dismissed by hand in each branch.
                        return false;
                    }
                })
                .show();
    }

    private void openGallery() {
        // On API 19 only, the plain GET_CONTENT intent is launched with REQUEST_IMAGE_PICK_KITKAT.
        // Other versions wrap it in a chooser under REQUEST_IMAGE_PICK, and those two codes are
        // handled differently.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent gallery = new Intent(
                    Intent.ACTION_GET_CONTENT);
            gallery.addCategory(Intent.CATEGORY_OPENABLE);
            gallery.setType("image/*");
            startActivityForResult(gallery, REQUEST_IMAGE_PICK_KITKAT);
        } else {
            Intent gallery = new Intent(
                    Intent.ACTION_GET_CONTENT);
            gallery.addCategory(Intent.CATEGORY_OPENABLE);
            gallery.setType("image/*");
            startActivityForResult(Intent.createChooser(gallery, "Image Chooser"), REQUEST_IMAGE_PICK);
        }
    }

    private void requestCameraPermission() {
        // RxPermissions emits true only if both permissions are granted. A refusal is passed on as
        // a canceled capture, so the page's pending callback gets null instead of being left
        // waiting.
        new RxPermissions(getActivity())
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        Log.d("允许权限", "动态获取相机权限");
                        openCamera();

                    } else {
                        Log.d("拒绝权限", "获取动态权限");
                        handleFileChooserResult(REQUEST_IMAGE_CAPTURE, Activity.RESULT_CANCELED, null);
                    }
                });
    }

    void openCamera() {
        // The photo goes to the root of external storage under a name of the form "<millis>.jpg",
        // passed to the camera as a file Uri in EXTRA_OUTPUT. Without usable external storage, the
        // capture is reported as canceled.
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            cameraImagePath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
            cameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(cameraImagePath)));
            startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
        } else {
            handleFileChooserResult(REQUEST_IMAGE_CAPTURE, Activity.RESULT_CANCELED, null);
        }
    }

    void handleFileChooserResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        // Receives every activity result, including login and authorize results. Returning early
        // when no callback is waiting lets those pass through untouched. A result other than OK
        // settles both callbacks with null.
        if (uploadMessage == null && uploadMessageAboveL == null)
            return;
        if (resultCode != Activity.RESULT_OK) {
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            return;
        }

        // With EXTRA_OUTPUT set, the camera may return no data, so the saved file is the fallback.
        // It is decoded with the 480 and 800 arguments and written back over the same path as
        // JPEG. If neither exists, the array callback gets a one-element array holding null.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {

            Uri result;
            if (imageReturnedIntent != null && imageReturnedIntent.getData() != null) {
                result = imageReturnedIntent.getData();
            } else {
                result = null;
            }

            if (result == null && FileUtils.isFileExists(cameraImagePath)) {
                // process captured image
                Bitmap bitmap = BitmapHelper.decodeSampled(cameraImagePath, 480, 800);
                ImageUtils.save(bitmap, cameraImagePath, Bitmap.CompressFormat.JPEG);
                result = Uri.fromFile(new File(cameraImagePath));
            }

            Uri[] results = new Uri[]{result};
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(results);
                uploadMessageAboveL = null;
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == REQUEST_IMAGE_PICK) {


            // The picked image is decoded and saved as JPEG in the cache directory under its
            // original file name, so ".../IMG_1.jpg" becomes "<cacheDir>/IMG_1.jpg". Only the
            // legacy callback receives that copy. The array callback gets the Uris from the raw
            // intent through deliverChooserResult.
            Uri resultFile;
            if (imageReturnedIntent != null) {
                resultFile = imageReturnedIntent.getData();
                String imagePath = FileUriUtils.getPath(context, resultFile);
                if (imagePath != null) {
                    Bitmap bitmap = BitmapHelper.decodeSampled(imagePath, 480, 800);
                    imagePath = new File(context.getCacheDir(), new File(imagePath).getName()).getPath();
                    ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG);
                    resultFile = Uri.fromFile(new File(imagePath));
                }
            } else {
                resultFile = null;
            }

            if (uploadMessageAboveL != null) {
                deliverChooserResult(imageReturnedIntent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(resultFile);
                uploadMessage = null;
            }
        } else if (requestCode == REQUEST_IMAGE_PICK_KITKAT) {
            // Reached only from the API 19 gallery path. It does the same cache copy and settles
            // only the legacy callback.
            Uri resultFile;
            if (imageReturnedIntent != null) {
                resultFile = imageReturnedIntent.getData();
                String imagePath = FileUriUtils.getPath(context, resultFile);
                if (imagePath != null) {
                    Bitmap bitmap = BitmapHelper.decodeSampled(imagePath, 480, 800);
                    imagePath = new File(context.getCacheDir(), new File(imagePath).getName()).getPath();
                    ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG);
                    resultFile = Uri.fromFile(new File(imagePath));
                }
            } else {
                resultFile = null;
            }

            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(resultFile);
                uploadMessage = null;
            }

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void deliverChooserResult(Intent data) {
        Uri[] results = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {

                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }

            }
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * Sends errorCode 4 to the page's accountIdHandler. It is used when ServiceAuthorActivity
     * returns a "type" extra.
     */
    void sendAccountId() {
        JsonObject object = new JsonObject();
        object.addProperty("errorCode", 4);
        officeWebView.callHandler("accountIdHandler", object.toString(), new JsCallback() {
            @Override
            public void onResult(String s) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent intent) {
        // Only OK results with an intent reach the switch. For REQUEST_AUTHORIZE with an
        // authorization set, a "type" extra sends errorCode 4, and otherwise the returned id,
        // digest and timestamp are forwarded. A login result reloads the page.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            switch (requestCode) {
                case REQUEST_AUTHORIZE:
                    if (authorization != null && !authorization.isEmpty()) {
                        String type = intent.getStringExtra("type");
                        if (type != null) {
                            sendAccountId();
                        } else {
                            sendCredentials(intent.getStringExtra("id"), intent.getStringExtra("digest"), intent.getStringExtra("timestamp"));
                        }
                    }
                    break;

                case 101:
                    officeWebView.reload();
                    break;
            }
        }
        // Runs for every result, including canceled ones and those with a null intent. This is how
        // a camera capture, which often returns no intent, is still delivered.
        handleFileChooserResult(requestCode, resultCode, intent);
    }

    void openServiceAuthor() {
        // Passes appId as a string, the authorization type under KEY_ID_CARD, and the page title.
        // The result comes back under REQUEST_AUTHORIZE.
        Intent intent = new Intent();
        intent.putExtra(AppConstants.KEY_APP_ID, String.valueOf(appId));
        intent.putExtra(AppConstants.KEY_ID_CARD, authorization);
        intent.putExtra("apptitle", pageTitle);
        intent.setClass(getActivity(), ServiceAuthorActivity.class);
        startActivityForResult(intent, REQUEST_AUTHORIZE);
    }

    public boolean onBackKeyPressed(int keyCode, KeyEvent event) {
        // Returns true only when the back key can be used inside the page history. Otherwise it
        // resets the toolbar, checking for unbound views first, and returns false so the caller's
        // default back handling can proceed.
        if (keyCode == KeyEvent.KEYCODE_BACK && officeWebView.canGoBack()) {
            goBackOrExit();
            return true;
        } else {
            if (icBack != null) {
                icBack.setVisibility(View.GONE);
            }
            if (toolbarTitle != null) {
                toolbarTitle.setText(pageTitle);
            }
            return false;
        }
    }

    void loadApp(int appId) {
        // Looks up the cached app on the io scheduler and delivers the result on the main thread.
        // A row with content is parsed into an App and passed to onAppLoaded. A row without
        // content does nothing. No row at all completes the Maybe and asks the presenter to load
        // the app instead. Errors are ignored.
        this.store
                .findByKey(AppsEntity.class, appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableMaybeObserver<AppsEntity>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull AppsEntity appsEntity) {
                        if (appsEntity.getSingleappContent() != null) {
                            App templateApp = AppConstants.gson.fromJson(appsEntity.getSingleappContent(), App.class);
                            onAppLoaded(templateApp);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        presenter.loadApp(appId);
                    }
                });
    }

    @OnClick(R.id.toobar_site)
    public void onClick() {
    }
}
