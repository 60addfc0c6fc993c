/*
 * Contract for a screen that can hide its loading indicator and show an error or a warning
 * message.
 */
package com.zalneno.gzoncloud.view.activity.tourism;

public interface LoadingView {

    void hideLoading();

    void showError(String error);

    void showWarning(String message);
}
