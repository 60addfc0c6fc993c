/*
 * Callback for checking the item at a list position, with its view.
 */
package com.zalneno.gzoncloud.view.activity.callback;

import android.view.View;

public interface ItemCheckListener {

    void onItemCheck(View view, int position);
}
