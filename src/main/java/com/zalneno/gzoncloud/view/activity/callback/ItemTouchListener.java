/*
 * Callback for a touch on the item at a position, with its view.
 */
package com.zalneno.gzoncloud.view.activity.callback;

import android.view.View;

public interface ItemTouchListener {

    void onItemTouch(View view, int position);
}
