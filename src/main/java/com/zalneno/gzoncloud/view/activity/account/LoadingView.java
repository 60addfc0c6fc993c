/*
 * One-method callback that tells a screen to hide its loading indicator.
 */
package com.zalneno.gzoncloud.view.activity.account;

public interface LoadingView {
    void hideLoading();
}
