package com.zalneno.gzoncloud.view.activity.callback;

/**
 * Callback whose only step is a network check.
 */
public interface SimpleCallback {

    void checkNetwork();
}
