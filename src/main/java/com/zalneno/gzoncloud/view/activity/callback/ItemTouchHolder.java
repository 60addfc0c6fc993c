/*
 * The two calls pair up, so state set in onItemSelected should be undone in onItemClear.
 */
package com.zalneno.gzoncloud.view.activity.callback;

/**
 * A list row that is told when a drag picks it up and when it lets it go.
 */
public interface ItemTouchHolder {

    void onItemSelected();

    void onItemClear();
}
