/*
 * Listener for a child click at a position and for changes in width and height.
 */
package com.zalneno.gzoncloud.view.activity.callback;

import android.view.View;

public interface ViewListener {

    void onChildClick(int position, View v);

    void onSizeChanged(int width, int height);
}
