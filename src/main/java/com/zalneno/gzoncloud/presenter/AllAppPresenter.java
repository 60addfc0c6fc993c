/*
 * Thin presenter between the app-list API and an AllAppCallback view. attachView must come before
 * loadAllApps, because both callbacks call view without a null check.
 */
package com.zalneno.gzoncloud.presenter;

import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.page.AppModel;
import com.zalneno.gzoncloud.view.activity.callback.AllAppCallback;
import com.zalneno.gzoncloud.view.common.CommonUtils;

/**
 * Loads the list of all apps (GET api/apps) changed since the given time, as LaunchPresenter's
 * loadLastApp does at the start.
 */
public class AllAppPresenter {

    private AllAppCallback view;

    public void attachView(AllAppCallback view) {
        this.view = view;
    }

    public void loadAllApps(String lastUpdateTime) {
        CommonUtils.getApi().getLastApps(lastUpdateTime, new ApiCallback<AppModel>() {
            @Override
            public void onNext(AppModel appModel) {
                // A null model gives the view null instead of throwing here.
                view.onAllAppsLoaded(appModel == null ? null : appModel.getAppslast());
            }

            @Override
            public void onError(Throwable e) {
                // The base handler runs first, then the view gets null so it can stop waiting; a
                // failure and an empty answer look the same to it.
                super.onError(e);
                view.onAllAppsLoaded(null);
            }
        });
    }
}
