/*
 * Contract for a view that shows error, tip and info messages and supplies its Context.
 */
package com.zalneno.gzoncloud.view.activity.callback;

import android.content.Context;

public interface MessageView {

    void showError(String msg);

    void showTip(String msg);

    void showInfo(String msg);

    Context getContext();
}
