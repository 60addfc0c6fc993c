/*
 * Turns a target/link pair into a DeepLinkRouter call, and moves toasts and reply-driven
 * navigation onto the main thread through one shared Handler. navigate builds a "type:value"
 * address for known link types, or a native address for any other target, with the link passed as
 * the last argument.
 */
package com.zalneno.gzoncloud.view.common;

import android.os.Handler;
import android.os.Looper;
import android.content.Context;
import android.widget.Toast;

import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.model.Interceptor.InterceptorBodyModle;

import okhttp3.Response;

/**
 * Opens what a push message or a server reply names, from any context or thread.
 * A target is a link type ("web", "page", "app", "native") with link the address, page id, app id
 * or screen name; any other target is taken as a screen name, with link handed on as its value.
 */
public class AppRouter {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void navigate(Context context, String target, String link) {
        if (target == null) {
            return;
        }
        // A null link becomes empty so the concatenations below never produce "null".
        String value = link == null ? "" : link;
        switch (target) {
            case AppConstants.LINK_TYPE_WEB:
                DeepLinkRouter.route(context, value, "", "", "", "", "");
                break;
            case AppConstants.LINK_TYPE_PAGE:
            case AppConstants.LINK_TYPE_APP:
            case AppConstants.LINK_TYPE_NATIVE:
                DeepLinkRouter.route(context, target + ":" + value, "", "", "", "", "");
                break;
            default:
                // For target "home" with link "5", this routes LINK_TYPE_NATIVE + ":home" and
                // passes "5" as the last argument.
                DeepLinkRouter.route(context, AppConstants.LINK_TYPE_NATIVE + ":" + target, "", "", "", "", value);
                break;
        }
    }

    /** Shows a message from a server reply; replies arrive on network threads. */
    public static void showToast(final String message) {
        MAIN.post(() -> Toast.makeText(AndroidApplication.getInstance(), message, Toast.LENGTH_SHORT).show());
    }

    /** Opens the target a server reply (custom code 803) names in its body. */
    public static void navigateByMessage(Response response) {
        final InterceptorBodyModle body = ResponseParser.parseInterceptorBody(response);
        // A reply with no parsable body or no target is ignored.
        if (body != null && body.getTarget() != null) {
            MAIN.post(() -> navigate(AndroidApplication.getInstance(), body.getTarget(), body.getLink()));
        }
    }
}
