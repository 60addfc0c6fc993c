/*
 * Callback that receives a loaded Page with its id and title, and also inherits resetLoadState.
 */
package com.zalneno.gzoncloud.view.activity.callback;

import com.selratra.pagelement.model.page.Page;

public interface PageView extends SimpleCallback {

    void showPage(Page mPage, String pageId, String title);
}
