/*
 * Configures a BridgeWebView for a hybrid page and reacts to its events: load start and finish,
 * errors, titles, JavaScript alerts, downloads and file uploads. initWebView must run first,
 * because it creates the MediaLinkHandler that PageClient uses for link interception and installs
 * PageClient and ChromeClient. When the start URL begins loading, a 4-second timer is armed; if
 * progress is still below 40 when it fires, a bundled timeout page replaces the page, and
 * onPageFinished cancels the timer. An upload request stores one pending callback and shows a
 * camera/gallery dialog, and the host Activity must forward onActivityResult here so that callback
 * receives its value and is cleared.
 */
package com.zalneno.gzoncloud.hybrid.menu;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.selratra.jsbridge.BridgeWebView;
import com.selratra.jsbridge.BridgeWebViewClient;
import com.selratra.pagelement.util.AppLauncher;
import com.bumptech.glide.Glide;
import com.zalneno.gzoncloud.BuildConfig;
import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.zalneno.gzoncloud.view.common.BitmapHelper;
import com.zalneno.gzoncloud.view.common.FileUriUtils;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class WebPageController {
    /**
     * The constant REQUEST_CHOOSER
     */
    private final static int REQUEST_CHOOSER = 128;

    /**
     * The constant REQUEST_CAMERA.
     */
    private final static int REQUEST_CAMERA = 129;
    /**
     * Path the camera is told to write to; set by openCamera and read back in onActivityResult, so
     * it must still hold that value when the result arrives.
     */
    private String photoPath;
    /**
     * Used only on API 19, where the gallery intent is launched without a chooser wrapper.
     */
    private final static int REQUEST_GALLERY_KITKAT = 130;

    Activity activity;
    private BridgeWebView webView;
    Context context;
    String startUrl = "";
    String pageTitle = "";

    ImageView loadingView;
    RelativeLayout loaderLayout;
    TextView titleView;
    MaterialDialog dialog;
    MediaLinkHandler linkHandler;
    /**
     * Pending upload callbacks: uriCallback for the older openFileChooser path (one Uri),
     * urisCallback for onShowFileChooser (a Uri array). Each is set when a chooser opens and set
     * back to null once it has been answered.
     */
    private ValueCallback<Uri> uriCallback;
    private ValueCallback<Uri[]> urisCallback;
    /**
     * Boxed Boolean, unboxed in doUpdateVisitedHistory, so it must never be set to null; when
     * true, the next history update clears history once and resets it.
     */
    Boolean clearHistoryFlag = false;
    /**
     * Read by the alert dialog's OK button: only when true is it reset and the page goes back, or
     * the activity finishes.
     */
    boolean backPressed = false;

    public Boolean getClearHistoryFlag() {
        return clearHistoryFlag;
    }

    public void setClearHistoryFlag(Boolean clearHistoryFlag) {
        this.clearHistoryFlag = clearHistoryFlag;
    }

    public boolean isBackPressed() {
        return backPressed;
    }

    public void setBackPressed(boolean backPressed) {
        this.backPressed = backPressed;
    }

    public MaterialDialog getDialog() {
        return dialog;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Only stores references; nothing touches the WebView until initWebView, and the dialog passed
     * here is replaced the first time an alert is shown.
     */
    public WebPageController(Activity activity, BridgeWebView webView,
                             Context context,
                             ImageView loadingView,
                             RelativeLayout loaderLayout, TextView titleView, MaterialDialog dialog,
                             String startUrl, String pageTitle) {
        this.activity = activity;
        this.webView = webView;
        this.context = context;
        this.loadingView = loadingView;
        this.loaderLayout = loaderLayout;
        this.titleView = titleView;
        this.dialog = dialog;
        this.startUrl = startUrl;
        this.pageTitle = pageTitle;
    }

    /**
     * Rebuilds the dialog field on every call. OK dismisses it, and if backPressed is set it
     * clears the flag, then goes back one page or, with no history left, finishes the activity.
     */
    private void buildBackDialog() {
        dialog = new MaterialDialog.Builder(context)
                .title(context.getString(R.string.dialog_title))
                .positiveText(R.string.dialog_ok)
                .onPositive((backDialog, which) -> {
                    backDialog.dismiss();
                    if (isBackPressed()) {
                        backPressed = false;
                        setBackPressed(backPressed);
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            activity.finish();
                        }
                    }
                })
                .build();
    }

    /**
     * Must run before any URL is loaded, since PageClient dereferences linkHandler on every
     * navigation.
     */
    public void initWebView() {
        linkHandler = new MediaLinkHandler(context);
        //loading
        Glide.with(context)
                .load(R.mipmap.loading)
                .asGif()
                .into(loadingView);
        WebSettings webSettings = this.webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        //此处代码将web页对各view大小的控制权交给web 在手机屏幕变小时各view和文字不会变形
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        //先使用H5标准的方式 判断位置信息
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 允许访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);  //开启数据库
        // Cache mode is chosen once from connectivity at setup time; a later network change does
        // not update it.
        if (NetworkUtils.isConnected()) {
            //根据当前的网络环境决定是否 使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //根据当前的网络环境决定是否 使用缓存
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            //调试版才打开WebView调试
            BridgeWebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);
        }
        //Android 5.0 以上默认不支持Mixed Content：允许http图片等，不允许http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Runs before the clients are attached, so a controller with a start URL begins with an
        // empty cookie store.
        clearCookies();
        this.webView.setWebViewClient(new PageClient(this.webView));
        this.webView.setWebChromeClient(new ChromeClient());
        // 点击下载事件
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are handed to an external app through a BROWSABLE VIEW intent instead
                // of being fetched in-app; if no app handles it, the exception is only logged.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                i.setData(Uri.parse(url));
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException error) {
                    error.printStackTrace();
                }
            }
        });

        this.webView.requestFocus();
        //移除系统注入的JS接口
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        this.webView.removeJavascriptInterface("accessibility");
    }

    /**
     * 清除Cookie
     */
    void clearCookies() {
        // Does nothing when startUrl is null or empty; otherwise it enables cookies (third-party
        // ones too on API 21+) and then removes every stored cookie, for all sites, not only
        // startUrl's.
        if (startUrl != null && !startUrl.isEmpty()) {
            // createInstance has to be called before CookieManager is used on pre-Lollipop
            // WebViews.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
            }
            cookieManager.removeAllCookie();
        }
    }

    /**
     * Each override still calls into BridgeWebViewClient so its own handling runs, and adds link
     * interception, timeout control, title filtering and error pages on top.
     */
    private class PageClient extends BridgeWebViewClient {

        public PageClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //激活外部程序
            if (linkHandler.handleUrl(activity, url)) {
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only the start URL, with or without a trailing slash, arms the timer: for startUrl
            // "X", both "X" and "X/" match, but later navigations do not.
            if (url != null && startUrl != null && (url.equals(startUrl) || url.equals(startUrl + "/"))) {
                startTimeout(view);
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, final String url) {
            // Any finished page cancels the timer, not only the page that armed it.
            cancelTimeout();
            hideLoading();
            if (view != null && view.getTitle() != null) {
                String title = view.getTitle();
                // Titles that look like URLs, file names or error text ("404", "500", "error" in
                // any case) are suppressed; e.g. "Server Error" and "index.html" both leave
                // pageTitle empty.
                if (title.startsWith(AppConstants.PROTOCOL_HTTP)
                        || title.startsWith(AppConstants.PREFIX_HTTPS)
                        || title.startsWith(AppConstants.PREFIX_FILE)
                        || title.endsWith(AppConstants.SUFFIX_HTM)
                        || title.endsWith(AppConstants.SUFFIX_HTML)
                        || title.contains("404")
                        || title.contains("500")
                        || title.toLowerCase().contains("error")) {
                    pageTitle = "";
                } else {
                    pageTitle = view.getTitle();
                }
            } else {
                pageTitle = "";
            }
            // titleView is optional and is updated only when present.
            setPageTitle(pageTitle);
            if (titleView != null) {
                titleView.setText(pageTitle);
            }
            super.onPageFinished(view, url);
        }

        /**
         * 断网或者网络连接超时
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (view != null) {
                // Errors reported for the bridge's fixed URL are ignored, so they never replace
                // the current page.
                if (!failingUrl.equals("https://__bridge_loaded__/")) {
                    if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                        //-8 网络连接超时
                        showTimeoutPage(view);
                    } else if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
                        //ERROR_UNSUPPORTED_SCHEME 代表Scheme路径未被WebView支持，那么在这个时候，
                        //直接取消加载该URL
                        view.stopLoading();
                    } else {
                        // Any other code, such as a failed host lookup, swaps in the bundled
                        // no-data page.
                        showNoDataPage(view);
                    }
                }
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * 调用URL地址返回错误信息
         */
        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only an HTTP error on the start URL, with or without a trailing slash, shows the
            // no-data page; failing subresources are ignored. WebView calls this only on API 23+.
            if (request != null && request.getUrl() != null && startUrl != null) {
                Logger.d("viewurl" + startUrl);
                if (request.getUrl().toString().equals(startUrl) || request.getUrl().toString().equals(startUrl + "/")) {
                    showNoDataPage(view);
                }
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // The flag is consumed here, so history is cleared once, on the first history update
            // after it was set to true.
            if (getClearHistoryFlag()) {
                clearHistoryFlag = false;
                setClearHistoryFlag(clearHistoryFlag);
                webView.clearHistory();
            }
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            // Forbidden URLs get a response with null MIME type, encoding and data, so the request
            // returns no content; this runs on a WebView background thread.
            if (AppLauncher.isUrlForbidden(url)) {
                return new WebResourceResponse(null, null, null);
            }
            return super.shouldInterceptRequest(webView, url);
        }
    }

    /**
     * Hides the loading overlay and loads a bundled asset in place of the current page; that load
     * passes through PageClient like any other.
     */
    void showNoDataPage(WebView view) {
        loaderLayout.setVisibility(View.GONE);
        view.loadUrl("file:///android_asset/web/webviewnodata.html");
    }

    /**
     * The Timer thread posts here, so the WebView is read and changed on the creating thread and
     * not on the Timer thread. what=1 is the timeout check; a start URL still below 40% progress
     * gets the timeout page.
     */
    Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (webView.getProgress() < 40) {
                        WebView v = (WebView) msg.obj;
                        showTimeoutPage(v);
                    }
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Replaced by each startTimeout call; cancelTimeout acts on whichever timer is stored.
     */
    private Timer timer;
    /**
     * E.g. a start URL at 35% progress after 4000 ms gets the timeout page, while one at 60% keeps
     * loading.
     */
    private long timeoutMillis = 4000;//加载超时毫秒

    /**
     * Schedules one check on a new Timer thread; the task posts to timeoutHandler and then cancels
     * its own timer so the thread ends.
     */
    private void startTimeout(WebView v) {
        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = v;
                timeoutHandler.sendMessage(msg);
                cancelTimeout();
            }
        };
        timer.schedule(task, timeoutMillis);
    }

    /**
     * Does nothing if no timer was ever started; cancel then purge drops any pending task and
     * stops the timer thread.
     */
    public void cancelTimeout() {

        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    /**
     * Reached from both the timer check and ERROR_TIMEOUT.
     */
    void showTimeoutPage(WebView v) {
        loaderLayout.setVisibility(View.GONE);
        v.loadUrl("file:///android_asset/web/webviewtimeout.html");
    }

    void hideLoading() {
        loaderLayout.setVisibility(View.GONE);
    }

    /**
     * 上传图片处理
     */
    private class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Turns on the crash reporter's JavaScript monitor for the controller's webView at
            // every progress step, not just once.
            CrashReport.setJavascriptMonitor(webView, true);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Below API 23 onReceivedHttpError is never called, so an error-looking title on the
            // start URL triggers the no-data page here instead. Matching is stricter than in
            // onPageFinished: case-sensitive "Error" and an exact startUrl with no trailing-slash
            // variant.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (title != null && (title.contains("404") || title.contains("500") || title.contains("Error"))) {
                    if (view != null && view.getUrl() != null && startUrl != null) {
                        if (view.getUrl().equals(startUrl)) {
                            Log.d("viewurl", view.getUrl());
                            showNoDataPage(view);
                        }

                    }

                }
            }

        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Each alert gets a fresh dialog with the message as content, shown only while the
            // activity is alive; the JS result is confirmed right away, so the page's script
            // continues without waiting for the dialog.
            buildBackDialog();
            if (!activity.isDestroyed()) {
                dialog.setContent(message);
                dialog.show();
            }
            result.confirm();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {
            // Prompts get no UI; confirming at once lets the page's script continue.
            result.confirm();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // Grants geolocation to every requesting origin without a prompt; retain=false means
            // the grant is not stored for later requests.
            callback.invoke(origin, true, false);

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * The undocumented magic method override
         * Eclipse will swear at you if you try to put @Override here
         *
         * @param uploadMsg  The message.
         * @param acceptType The accept type.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            // Older WebViews without onShowFileChooser call this; the single-Uri callback is
            // stored and the same chooser dialog is shown.
            showSingleFileChooser(uploadMsg);
        }

        /**
         * The undocumented magic method override
         * Eclipse will swear at you if you try to put @Override here
         *
         * @param uploadMsg     The upload message.
         * @param acceptType    The accept type.
         * @param capture       The capture.
         */
        @SuppressWarnings("unused")
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            // Same path as the two-argument overload; capture is ignored.
            showSingleFileChooser(uploadMsg);
        }

        // For Android 5.0
        @SuppressWarnings("unused")
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true tells the WebView that the result will be delivered later through
            // filePathCallback.
            showFileChooser(filePathCallback);
            return true;
        }
    }

    private void showFileChooser(ValueCallback<Uri[]> filePathCallback) {
        // Must be answered by the dialog's Cancel button or by onActivityResult.
        this.urisCallback = filePathCallback;
        showChooserDialog();
    }

    private void showSingleFileChooser(ValueCallback<Uri> filePathCallback) {
        this.uriCallback = filePathCallback;
        showChooserDialog();
    }

    /**
     * Item 0 goes to the camera, item 1 to the gallery. The dialog cannot be closed by back or an
     * outside touch, because those paths would leave the pending callback unanswered; only Cancel
     * answers it with null. onSelection returns false and dismisses the dialog itself.
     */
    private void showChooserDialog() {
        new MaterialDialog.Builder(context)
                .items(R.array.photo)
                .positiveText(R.string.dialog_cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (urisCallback != null) {
                            urisCallback.onReceiveValue(null);
                            urisCallback = null;
                        }
                        if (uriCallback != null) {
                            uriCallback.onReceiveValue(null);
                            uriCallback = null;
                        }
                        dialog.dismiss();
                    }
                })
                .cancelable(false)
                .canceledOnTouchOutside(false)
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
                        return false;
                    }
                })
                .show();
    }

    /**
     * 同意摄像头权限
     */
    private void requestCameraPermission() {
        RxPermissions rxPermission = new RxPermissions(activity);
        // Camera and storage read are requested together, and granted is true only if both are
        // given; a denial goes through onActivityResult as a cancel so the pending callback
        // receives null.
        rxPermission.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                Log.d("允许权限", "动态获取相机权限");
                openCamera();
            } else {
                Log.d("拒绝权限", "获取动态权限");
                onActivityResult(REQUEST_CAMERA, Activity.RESULT_CANCELED, null);
            }
        });
    }

    /**
     * Opens the gallery.
     */
    private void openGallery() {
        // On API 19 a separate request code is used and the result goes only to the single-Uri
        // callback.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(i, REQUEST_GALLERY_KITKAT);
        } else {
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CHOOSER);
        }
    }

    /**
     * Opens the camera.
     */
    private void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output is a JPEG named <storage root>/<currentTimeMillis>.jpg; without usable
        // storage the request is cancelled through onActivityResult.
        if (SDCardUtils.isSDCardEnableByEnvironment()) {
            photoPath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg";
            takePictureIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
            activity.startActivityForResult(takePictureIntent, REQUEST_CAMERA);
        } else {
            onActivityResult(REQUEST_CAMERA, Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * On activity result.
     *
     * @param requestCode The request code.
     * @param resultCode  The result code.
     * @param intent      The intent.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //没有等待结果的回调时直接返回
        if (uriCallback == null && urisCallback == null) {
            return;
        }
        // Any non-OK result, including the cancels sent after a permission denial or missing
        // storage, answers both callbacks with null and clears them.
        if (resultCode != Activity.RESULT_OK) {
            if (urisCallback != null) {
                urisCallback.onReceiveValue(null);
                urisCallback = null;
            }
            if (uriCallback != null) {
                uriCallback.onReceiveValue(null);
                uriCallback = null;
            }
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // A data Uri from the intent wins; otherwise, if the file at photoPath exists,
            // BitmapHelper.decodeSampled is called on it with 480 and 800 and the result is saved
            // over the same file as JPEG.
            Uri result = (intent == null || intent.getData() == null) ? null : intent.getData();
            if (result == null && FileUtils.isFileExists(photoPath)) {
                Bitmap bitmap = BitmapHelper.decodeSampled(photoPath, 480, 800);
                ImageUtils.save(bitmap, photoPath, Bitmap.CompressFormat.JPEG);
                result = Uri.fromFile(new File(photoPath));
            }
            // With neither source available, the array holds one null element rather than being
            // empty.
            Uri[] resultUris = new Uri[]{result};
            // The array callback takes priority; the single callback gets the bare Uri.
            if (urisCallback != null) {
                urisCallback.onReceiveValue(resultUris);
                urisCallback = null;
            } else if (uriCallback != null) {
                uriCallback.onReceiveValue(result);
                uriCallback = null;
            }
        } else if (requestCode == REQUEST_CHOOSER) {
            // For a single-Uri caller, the picked image is resampled and saved into the cache
            // directory under its original file name, and that file's Uri is returned; if no file
            // path can be resolved, the intent's own Uri is passed through.
            Uri result = (intent != null) ? intent.getData() : null;
            String imgFilePath = null;
            if (intent != null) {
                imgFilePath = FileUriUtils.getPath(context, result);
                if (imgFilePath != null) {
                    Bitmap bitmap = BitmapHelper.decodeSampled(imgFilePath, 480, 800);
                    imgFilePath = new File(context.getCacheDir(), new File(imgFilePath).getName()).getPath();
                    ImageUtils.save(bitmap, imgFilePath, Bitmap.CompressFormat.JPEG);
                    result = Uri.fromFile(new File(imgFilePath));
                }
            }
            if (urisCallback != null) {
                // The array callback gets its Uris straight from the intent through
                // handleChooserResult, not from the resampled copy.
                handleChooserResult(intent);
            } else if (uriCallback != null) {
                uriCallback.onReceiveValue(result);
                uriCallback = null;
            }
        } else if (requestCode == REQUEST_GALLERY_KITKAT) {
            // Same resample-and-copy steps as REQUEST_CHOOSER, but only uriCallback is answered
            // here.
            Uri result = (intent != null) ? intent.getData() : null;
            String imgFilePath = null;
            if (intent != null) {
                imgFilePath = FileUriUtils.getPath(context, result);
                if (imgFilePath != null) {
                    Bitmap bitmap = BitmapHelper.decodeSampled(imgFilePath, 480, 800);
                    imgFilePath = new File(context.getCacheDir(), new File(imgFilePath).getName()).getPath();
                    ImageUtils.save(bitmap, imgFilePath, Bitmap.CompressFormat.JPEG);
                    result = Uri.fromFile(new File(imgFilePath));
                }
            }
            if (uriCallback != null) {
                uriCallback.onReceiveValue(result);
                uriCallback = null;
            }
        }
    }

    /**
     * On chooser result.
     *
     * @param intent The hit intent.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleChooserResult(Intent intent) {
        // Expects urisCallback to be non-null, which the caller checks. ClipData (multi-select)
        // fills the array first, then a data string, when present, replaces it with that single
        // Uri; e.g. three picks with no data string give three Uris. A null intent, or one with
        // neither, passes null, and urisCallback is cleared afterwards in every case.
        Uri[] result = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    result[i] = item.getUri();
                }
            }
            if (dataString != null) {
                result = new Uri[]{Uri.parse(dataString)};
            }
        }
        urisCallback.onReceiveValue(result);
        urisCallback = null;
    }
}
