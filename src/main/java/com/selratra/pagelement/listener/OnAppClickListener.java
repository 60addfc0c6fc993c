/*
 * Callback receiving the tapped app's list and its index in it.
 */
package com.selratra.pagelement.listener;

import com.selratra.pagelement.model.page.App;

import java.util.List;

public interface OnAppClickListener {
    void onAppClick(List<App> list, int position);
}
