/*
 * Has one method, so a lambda can serve as the handler that registerHandler stores by name.
 */
package com.selratra.jsbridge;

/**
 * Native handler for a message the page sends with callHandler(name, data, callback). The data is
 * the message payload as text (a JSON text for objects, the plain value for a string); reply
 * through the callback, once, if the page asked for an answer.
 */
public interface JsHandler {
    void handle(String data, JsCallback callback);
}
