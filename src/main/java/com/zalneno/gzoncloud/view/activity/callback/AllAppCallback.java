/*
 * Single-method listener that AllAppPresenter calls once a load of all apps ends.
 */
package com.zalneno.gzoncloud.view.activity.callback;

import com.selratra.pagelement.model.page.AppLast;

/**
 * Receives the list of all apps, or null when it is unchanged or could not be loaded.
 */
public interface AllAppCallback {

    void onAllAppsLoaded(AppLast appLast);
}
