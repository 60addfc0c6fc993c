package com.zalneno.gzoncloud.view.activity.callback;

/**
 * Callback told to reset its loading state once a load has ended.
 */
public interface SimpleCallback {

    void resetLoadState();
}
