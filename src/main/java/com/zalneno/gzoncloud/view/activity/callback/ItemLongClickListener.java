/*
 * Callback for a long click on the item at a position, with its view.
 */
package com.zalneno.gzoncloud.view.activity.callback;

import android.view.View;

public interface ItemLongClickListener {

    void onItemLongClick(View view, int position);
}
