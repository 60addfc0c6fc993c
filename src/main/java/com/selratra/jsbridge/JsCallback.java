/*
 * A one-method interface, so a lambda can implement it.
 */
package com.selratra.jsbridge;

/**
 * Carries one answer across the bridge: the page's reply to a native callHandler, or a native
 * handler's reply to the page.
 */
public interface JsCallback {
    void onResult(String data);
}
