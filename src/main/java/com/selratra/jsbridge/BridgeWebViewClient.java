/*
 * Sends the bridge's signal URLs from page navigation and resource loads to the web view that owns
 * this client, and tells it when a new page starts. Top-level navigations are handled directly;
 * iframe requests are posted to the UI thread.
 */
package com.selratra.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;

/**
 * Catches the bridge's signal URLs (see {@link BridgeWebView}) and hands them to the web view;
 * every other URL takes the usual WebViewClient path. Subclasses call super on the overridden
 * methods to keep the bridge working.
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from navigating to the signal URL.
        if (webView.handleBridgeUrl(url)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    /**
     * A signal URL loaded by an iframe only reaches this method (on a background thread): it is
     * handed to the UI thread and answered with an empty response.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (BridgeWebView.isBridgeUrl(url)) {
            webView.postBridgeUrl(url);
            // An empty body ends the iframe request without any network access.
            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Called before super, so messages sent from now on wait for the new page's bridge.
        webView.onPageStarted();
        super.onPageStarted(view, url, favicon);
    }
}
