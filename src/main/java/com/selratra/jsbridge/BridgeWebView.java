/*
 * Runs a two-way JSON message bridge between native code and the page loaded in this WebView. The
 * client forwards two signal URLs here: the "loaded" URL triggers injectBridge, and the "queue"
 * URL triggers fetchQueue. fetchQueue pulls the page's queued messages and passes them to
 * dispatchMessages, which routes answers to stored callbacks and calls to registered handlers.
 * Outgoing messages pass through queueMessage. While startupMessages is non-null, that is, from
 * page start until the bridge is injected, they are held there. After injection they go straight
 * into the page through dispatchToPage.
 */
package com.selratra.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A WebView with a WebViewJavascriptBridge-style message bridge.
 * <p>
 * The page asks for the bridge by loading {@link #BRIDGE_LOADED_URL} (usually in a hidden iframe);
 * the native side then injects {@link #BRIDGE_JS}, which defines window.WebViewJavascriptBridge
 * with registerHandler(name, handler) and callHandler(name, data, callback). The page queues its
 * messages and loads {@link #QUEUE_URL}; the native side fetches the queue, dispatches each
 * message to the handler registered under its name on the UI thread, and answers through
 * evaluateJavascript. Messages are JSON: {handlerName, data, callbackId} for a call and
 * {responseId, responseData} for an answer, in both directions.
 */
public class BridgeWebView extends WebView {

    /**
     * Both URLs end in a slash that stripSlash removes before matching, so a signal URL with or
     * without the trailing slash is recognised.
     */
    public static final String BRIDGE_LOADED_URL = "https://__bridge_loaded__/";
    public static final String QUEUE_URL = "https://__wvjb_queue_message__/";

    /**
     * Returns at once if the bridge already exists, so injecting twice keeps the page's queue,
     * handlers and callbacks. A fresh bridge first runs any functions the page left in
     * window.WVJBCallbacks and then fires a WebViewJavascriptBridgeReady event, so scripts that
     * ran before injection can still get hold of it. Page callback ids start with "js_" and native
     * ones with "java_", so the two id spaces never collide.
     */
    static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var queue=[],handlers={},callbacks={},uid=1;"
            + "var frame=document.createElement('iframe');frame.style.display='none';"
            + "document.documentElement.appendChild(frame);"
            + "function send(msg,cb){if(cb){var id='js_'+(uid++)+'_'+new Date().getTime();callbacks[id]=cb;msg.callbackId=id;}"
            + "queue.push(msg);frame.src='" + QUEUE_URL + "';}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,handler){handlers[name]=handler;},"
            + "callHandler:function(name,data,cb){if(typeof data=='function'){cb=data;data=null;}send({handlerName:name,data:data},cb);},"
            + "_fetchQueue:function(){var s=JSON.stringify(queue);queue=[];return s;},"
            + "_handleMessageFromNative:function(json){setTimeout(function(){var m=JSON.parse(json);"
            + "if(m.responseId){var c=callbacks[m.responseId];if(c){delete callbacks[m.responseId];c(m.responseData);}return;}"
            + "var reply=function(d){if(m.callbackId){send({responseId:m.callbackId,responseData:d});}};"
            + "var h=handlers[m.handlerName];if(h){h(m.data,reply);}},0);}};"
            + "var cbs=window.WVJBCallbacks;delete window.WVJBCallbacks;"
            + "if(cbs){for(var i=0;i<cbs.length;i++){cbs[i](window.WebViewJavascriptBridge);}}"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);"
            + "})();";

    /**
     * Keyed by handler name; looked up by the handlerName of each incoming call.
     */
    private final Map<String, JsHandler> handlers = new HashMap<>();
    /**
     * Holds one entry per native callHandler that asked for an answer, keyed by the id sent to the
     * page; dispatchMessages removes the entry when the answer arrives.
     */
    private final Map<String, JsCallback> callbacks = new HashMap<>();
    /** Messages sent before the page has the bridge; null once they have been delivered. */
    private List<JsonObject> startupMessages = new ArrayList<>();
    /**
     * Incremented before each use, so the first callback id is "java_1_" followed by the current
     * time in milliseconds.
     */
    private long uniqueId = 0;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whichever
     * thread posts it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The bridge lives entirely in page script and evaluateJavascript, so it does nothing with
        // JavaScript turned off.
        getSettings().setJavaScriptEnabled(true);
        // Installs the client that catches the signal URLs; replacing it with a client that does
        // not call super breaks the bridge.
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Registers the handler the page reaches with callHandler(name, ...). A later registration
     * under the same name replaces the earlier one.
     */
    public void registerHandler(String name, JsHandler handler) {
        // A null name or handler is silently ignored instead of stored.
        if (name != null && handler != null) {
            handlers.put(name, handler);
        }
    }

    /**
     * Calls the page's handler registered under name. A data that is a JSON object or array is
     * handed over as such, any other text as a string. The callback gets the page's answer.
     */
    public void callHandler(String name, String data, JsCallback callback) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", name);
        message.add("data", toJson(data));
        if (callback != null) {
            // The id pairs the page's later answer, which carries it back as responseId, with this
            // callback.
            String callbackId = "java_" + (++uniqueId) + "_" + System.currentTimeMillis();
            callbacks.put(callbackId, callback);
            message.addProperty("callbackId", callbackId);
        }
        queueMessage(message);
    }

    static boolean isBridgeUrl(String url) {
        return url != null && (url.startsWith(stripSlash(BRIDGE_LOADED_URL))
                || url.startsWith(stripSlash(QUEUE_URL)));
    }

    /**
     * Acts on a bridge signal URL. Returns false for any other URL. Call on the UI thread.
     */
    boolean handleBridgeUrl(String url) {
        if (url == null) {
            return false;
        }
        // The loaded URL is tested first; a URL that matches neither prefix is left for the normal
        // WebView handling.
        if (url.startsWith(stripSlash(BRIDGE_LOADED_URL))) {
            injectBridge();
            return true;
        }
        if (url.startsWith(stripSlash(QUEUE_URL))) {
            fetchQueue();
            return true;
        }
        return false;
    }

    /** Same as handleBridgeUrl, from any thread. */
    void postBridgeUrl(final String url) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handleBridgeUrl(url);
            }
        });
    }

    /** A new document starts without the bridge: hold messages until it asks for it. */
    void onPageStarted() {
        // Only creates a new list when buffering had stopped, so messages already held for the
        // current page are kept.
        if (startupMessages == null) {
            startupMessages = new ArrayList<>();
        }
    }

    void injectBridge() {
        // The script is evaluated before the held messages are sent, so _handleMessageFromNative
        // exists when they arrive.
        evaluateJavascript(BRIDGE_JS, null);
        List<JsonObject> pending = startupMessages;
        // Cleared before the loop, so any message queued from now on goes straight to the page
        // instead of into the list being drained.
        startupMessages = null;
        if (pending != null) {
            for (JsonObject message : pending) {
                dispatchToPage(message);
            }
        }
    }

    void fetchQueue() {
        evaluateJavascript("WebViewJavascriptBridge._fetchQueue();", value -> {
            // The result is the JSON encoding of the returned string.
            if (value == null || value.isEmpty() || value.equals("null")) {
                return;
            }
            try {
                // For example, the value "\"[{\\\"handlerName\\\":\\\"a\\\"}]\"" parses to a
                // string primitive whose text is the array [{"handlerName":"a"}].
                JsonElement unquoted = new JsonParser().parse(value);
                if (unquoted.isJsonPrimitive()) {
                    dispatchMessages(unquoted.getAsString());
                }
            } catch (RuntimeException e) {
                // A malformed batch, such as one that is not an array or holds a non-object entry,
                // stops processing at that point; the rest of that batch is lost, but the bridge
                // keeps working.
                e.printStackTrace();
            }
        });
    }

    /**
     * Handles a JSON array of messages fetched from the page: answers go to the callback that
     * waits for them, calls go to the registered handler.
     */
    void dispatchMessages(String json) {
        // Throws on anything that is not a JSON array; fetchQueue catches this.
        JsonArray messages = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            String responseId = text(message.get("responseId"));
            if (responseId != null) {
                // Removed rather than read, so a repeated answer with the same id reaches the
                // callback at most once; an unknown id is dropped.
                JsCallback callback = callbacks.remove(responseId);
                if (callback != null) {
                    callback.onResult(text(message.get("responseData")));
                }
                continue;
            }
            final String callbackId = text(message.get("callbackId"));
            JsCallback reply = new JsCallback() {
                @Override
                public void onResult(String data) {
                    // When the page sent no callbackId, replies from the handler are discarded
                    // instead of sent.
                    if (callbackId != null) {
                        JsonObject response = new JsonObject();
                        response.addProperty("responseId", callbackId);
                        response.add("responseData", toJson(data));
                        queueMessage(response);
                    }
                }
            };
            // A call whose name has no registered handler is ignored, and the page never gets an
            // answer for it.
            JsHandler handler = handlers.get(text(message.get("handlerName")));
            if (handler != null) {
                handler.handle(text(message.get("data")), reply);
            }
        }
    }

    private void queueMessage(JsonObject message) {
        // A non-null list means the current page has not asked for the bridge yet.
        if (startupMessages != null) {
            startupMessages.add(message);
        } else {
            dispatchToPage(message);
        }
    }

    private void dispatchToPage(JsonObject message) {
        // The message text goes in as a JSON string literal, which is also a valid JS literal
        // (Gson escapes U+2028/U+2029).
        final String script = "WebViewJavascriptBridge._handleMessageFromNative("
                + new JsonPrimitive(message.toString()) + ");";
        // evaluateJavascript is called on the UI thread only; a call from another thread is posted
        // through mainHandler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(script, null));
        }
    }

    private static JsonElement toJson(String data) {
        if (data != null) {
            String trimmed = data.trim();
            // Only text that starts with a brace or bracket after trimming is tried as JSON; for
            // example, " {\"a\":1}" becomes an object, while "12" stays the string "12".
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    return new JsonParser().parse(trimmed);
                } catch (RuntimeException e) {
                    // not JSON: sent as text
                }
            }
            // On a failed parse the original untrimmed text is sent as a string, for example
            // "{oops" stays "{oops".
            return new JsonPrimitive(data);
        }
        return JsonNull.INSTANCE;
    }

    /** A string stays as it is, an object or array becomes its JSON text, null stays null. */
    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        // For example, the number 5 becomes "5" and {"a":1} becomes the text {"a":1}.
        return element.toString();
    }

    private static String stripSlash(String url) {
        // Drops the last character; only called on the two bridge URLs, which both end in a slash.
        return url.substring(0, url.length() - 1);
    }
}
