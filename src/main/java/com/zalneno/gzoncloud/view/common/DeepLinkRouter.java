/*
 * Turns a link string into a started screen. route checks the link's prefix, fills an Intent with
 * the extras its target reads, and starts it. An app link instead goes to openAppLinkById, which
 * looks the app up in the local data store and falls back to asking the server through
 * openSureApp. Both lookups end in routeApp, which calls route again with the app's own url, so
 * that url is routed by its prefix in turn.
 */
package com.zalneno.gzoncloud.view.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selratra.pagelement.model.page.App;
import com.selratra.pagelement.model.page.SureAppModel;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.orm.AppsEntity;
import com.zalneno.gzoncloud.view.activity.template.Commonctivity;
import com.zalneno.gzoncloud.view.activity.template.WebActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Opens what a link of a page, an app or a web page names:
 * "page:&lt;id&gt;" a native page (Commonctivity), "http(s)://..." a web app (WebActivity),
 * "app:&lt;id&gt;" an app by its id, "native:&lt;Name&gt;" a screen of the app by its class name.
 */
public class DeepLinkRouter {

    private static final String SEPARATOR = ":";
    /** Packages a "native:" screen name is looked up in, in this order. */
    private static final String[] SCREEN_PACKAGES = {"", ".template", ".tourism", ".search", ".message",
            ".account", ".authorize", ".channel", ".office", ".scan", ".pay"};

    /**
     * @param url                link to open
     * @param title              title of the screen (a web app's name)
     * @param accountIntegration "yes" when the web app needs the user's account
     * @param appId              the app's id
     * @param config             the element's or app's config (JSON)
     * @param value              parameters handed on with the link (a page's query)
     */
    public static void route(Context context, String url, String title, String accountIntegration,
                             String appId, String config, String value) {
        // With no context or no link there is nothing to open, so it returns without logging
        // anything.
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        // The prefixes are tested in this order and the first match wins. Each substring offset
        // below drops exactly the prefix and separator, so an offset holds only while its constant
        // keeps that length.
        if (url.startsWith(AppConstants.LINK_TYPE_PAGE + SEPARATOR)) {
            // The id is everything after the first five characters, the length of "page:". The
            // value handed on travels as urlparms.
            intent.putExtra("pageId", url.substring(5));
            intent.putExtra("urlparms", value);
            intent.setClass(context, Commonctivity.class);
        } else if (url.startsWith(AppConstants.PROTOCOL_HTTP)) {
            // Everything a web app needs goes in as extras, including the account flag, which is
            // passed as the raw string.
            intent.putExtra(AppConstants.KEY_URL, url);
            intent.putExtra(AppConstants.KEY_NAME, title);
            intent.putExtra(AppConstants.KEY_IS_AUTHOR, accountIntegration);
            intent.putExtra(AppConstants.KEY_APP_ID, appId);
            intent.putExtra(AppConstants.KEY_CONFIG, config);
            intent.setClass(context, WebActivity.class);
        } else if (url.startsWith(AppConstants.LINK_TYPE_APP + SEPARATOR)) {
            // Nothing starts here: the lookup runs asynchronously and routes later, so the method
            // returns at once. An id that is not a number, such as "app:abc", is only logged.
            try {
                openAppLinkById(Integer.parseInt(url.substring(4).trim()), value, context);
            } catch (NumberFormatException e) {
                Log.e("DeepLinkRouter", "bad app link " + url);
            }
            return;
        } else if (url.startsWith(AppConstants.LINK_TYPE_NATIVE + SEPARATOR)) {
            // The screen name is everything after the first seven characters, trimmed. An unknown
            // name is logged and nothing starts.
            Class<?> screen = findScreen(url.substring(7).trim());
            if (screen == null) {
                Log.e("DeepLinkRouter", "no screen for " + url);
                return;
            }
            // The full link, prefix included, is passed on as the url extra.
            intent.putExtra(AppConstants.KEY_URL, url);
            intent.putExtra(AppConstants.KEY_NAME, title);
            intent.putExtra(AppConstants.KEY_APP_ID, appId);
            intent.putExtra(AppConstants.KEY_CONFIG, config);
            intent.putExtra("value", value);
            intent.setClass(context, screen);
        } else {
            Log.e("DeepLinkRouter", "unknown link " + url);
            return;
        }
        // Starting an activity from a Context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Routes an app: its own link, title, account flag, id and config. */
    static void routeApp(Context context, App app, String value) {
        // A null app, for example a server reply without one, opens nothing.
        if (app != null) {
            route(context, app.getUrl(), app.getName(), app.getAccountIntergration(), app.getAppId(),
                    app.getConfig(), value);
        }
    }

    /** Opens the app with this id: from the local copy when there is one, else from the server. */
    public static void openAppLinkById(final int appId, final String value, final Context context) {
        // The read runs on the io scheduler and its result is handled on the main thread, where
        // route starts the screen.
        AndroidApplication.getInstance().getDataStore().findByKey(AppsEntity.class, appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableMaybeObserver<AppsEntity>() {
                    @Override
                    public void onSuccess(AppsEntity appsEntity) {
                        // A stored record with no content, or content that parses to null, counts
                        // as missing and falls back to the server.
                        App app = appsEntity.getSingleappContent() == null ? null
                                : AppConstants.gson.fromJson(appsEntity.getSingleappContent(), App.class);
                        if (app != null) {
                            routeApp(context, app, value);
                        } else {
                            openSureApp(appId, value, context);
                        }
                    }

                    // A failed local read also falls back to the server.
                    @Override
                    public void onError(Throwable e) {
                        openSureApp(appId, value, context);
                    }

                    // onComplete means the Maybe found no record for this id, so the server is
                    // asked instead.
                    @Override
                    public void onComplete() {
                        openSureApp(appId, value, context);
                    }
                });
    }

    /** Opens the app with this id as the server has it now. */
    public static void openSureApp(int appId, final String value, final Context context) {
        // Only onNext is handled here. A null model opens nothing, and routeApp ignores a model
        // whose app is null.
        CommonUtils.getApi().getApp(appId, new ApiCallback<SureAppModel>() {
            @Override
            public void onNext(SureAppModel model) {
                if (model != null) {
                    routeApp(context, model.getApp(), value);
                }
            }
        });
    }

    private static Class<?> findScreen(String name) {
        // An empty name, such as "native:" or only spaces after the trim, matches no screen.
        if (name.isEmpty()) {
            return null;
        }
        // SUFFIX_ACTIVITY is appended unless the name already ends with it, so "Scan" and the full
        // class name find the same class.
        if (!name.endsWith(AppConstants.SUFFIX_ACTIVITY)) {
            name = name + AppConstants.SUFFIX_ACTIVITY;
        }
        // Packages are tried in SCREEN_PACKAGES order, so a name present in two packages resolves
        // to the first one. For example, "Scan" plus the suffix is tried directly under
        // com.zalneno.gzoncloud.view.activity, then under its .template subpackage, and so on.
        for (String sub : SCREEN_PACKAGES) {
            try {
                return Class.forName("com.zalneno.gzoncloud.view.activity" + sub + "." + name);
            } catch (ClassNotFoundException e) {
                // try the next package
            }
        }
        // No listed package holds a class of that name.
        return null;
    }
}
