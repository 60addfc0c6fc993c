/*
 * Callbacks through which area-loading logic reports area data, errors, empty results, progress
 * and page closing back to its screen.
 */
package com.zalneno.gzoncloud.view.activity.account;

import com.zalneno.gzoncloud.data.model.area.Areas;
import com.zalneno.gzoncloud.view.activity.callback.MessageView;

public interface AreaView extends MessageView {
    void showAreas(Areas areaPageData);

    void showError(String message);

    void showMessage(String message);

    void showEmpty();

    void closePage();

    void hideProgress();

    void submitProfile(String avatarUrl);

}
