/*
 * Callback for a click on the item at a position, with its view.
 */
package com.zalneno.gzoncloud.view.activity.callback;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position);
}
