/*
 * Requests the latest version info and passes it to a VersionView, which must be set first. A
 * failure is reported as showVersion(null).
 */
package com.zalneno.gzoncloud.presenter;

import com.zalneno.gzoncloud.data.api.ApiCallback;
import com.zalneno.gzoncloud.data.model.version.VersionModel;
import com.zalneno.gzoncloud.view.common.CommonUtils;
import com.zalneno.gzoncloud.view.version.VersionView;

public class VersionPresenter {

    private VersionView view;

    public void setView(VersionView view) {
        this.view = view;
    }

    public void loadVersion() {
        CommonUtils.getApi().getVersion(new ApiCallback() {
            @Override
            public void onNext(Object o) {
                handleResult((VersionModel) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.showVersion(null);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            public void handleResult(VersionModel versionModel) {
                super.onNext(versionModel);
                // A successful reply passes only the model's version object, and the model itself
                // is not null-checked.
                view.showVersion(versionModel.getVersion());
            }
        });
    }
}
