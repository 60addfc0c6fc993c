/*
 * Contract for a paged screen: reset loading, mark the end of data, and show an error, a warning
 * or an empty state.
 */
package com.zalneno.gzoncloud.view.activity.callback;

public interface PageStateView {

    void resetLoadState();

    void setNoMoreData(Boolean noMore);

    void showPageError(String msg);

    void hideLoading();

    void showWarning(String msg);

    void showEmpty();

    void showEmptyMessage(String msg);
}
