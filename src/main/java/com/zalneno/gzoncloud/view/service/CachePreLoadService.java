/*
 * Keeps one lazily created WebView across start requests, so every URL loads into the same
 * instance and fills the same cache. Each onStartCommand records its startId. The page-finished
 * callback then stops the service with that latest id. onDestroy tears the WebView down, and the
 * next start builds a new one.
 */
package com.zalneno.gzoncloud.view.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

/**
 * Warms the WebView cache: loads the URL given in "preload_url_key" (with the request headers of
 * "preload_url_key_header", if any) in an off-screen WebView, and stops once the last requested
 * page has finished loading.
 */
public class CachePreLoadService extends Service {
    public static final String KEY_URL = "preload_url_key";
    public static final String KEY_URL_HEADER = "preload_url_key_header";

    private WebView webView;
    /**
     * Set on every start and read by onPageFinished; stopSelf(int) stops the service only when the
     * id it is given is the latest start.
     */
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        // A null intent or a missing or empty URL leaves nothing to load, so that start is ended
        // at once.
        String url = intent == null ? null : intent.getStringExtra(KEY_URL);
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // Unchecked cast: the extra is taken as a serializable map of header names to values; when
        // it is absent the result is null and a plain load follows.
        Map<String, String> header = (Map<String, String>) intent.getSerializableExtra(KEY_URL_HEADER);
        if (webView == null) {
            // The application context keeps the off-screen WebView from holding an activity; later
            // starts reuse this instance.
            webView = new WebView(getApplicationContext());
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String finishedUrl) {
                    stopSelf(lastStartId);
                }
            });
        }
        if (header != null) {
            webView.loadUrl(url, header);
        } else {
            webView.loadUrl(url);
        }
        // With NOT_STICKY, the system does not recreate the service to repeat a preload if the
        // process is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            // stopLoading, then destroy, releases the WebView; setting the field to null makes a
            // later start build a fresh one.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
