/*
 * Callback receiving the clicked view and its item position.
 */
package com.selratra.pagelement.listener;

import android.view.View;

public interface OnViewClickListener {
    void onViewClick(View view, int position);
}
