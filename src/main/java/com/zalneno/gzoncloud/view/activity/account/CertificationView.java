/*
 * Callbacks a certification screen implements so its logic can deliver loaded certification info,
 * uploaded photo results as FieldItem arrays, submission success, upload failure and loading
 * messages.
 */
package com.zalneno.gzoncloud.view.activity.account;

import com.zalneno.gzoncloud.data.model.certification.CertificationInfo;
import com.zalneno.gzoncloud.view.activity.callback.MessageView;

public interface CertificationView extends MessageView {
    void showCertification(CertificationInfo certificationInfo);

    void showError(String message);

    void onPhotosUploaded(FieldItem[] items);

    void showMessage(String message);

    void onCertificationSubmitted();

    void onUploadFailed();

    void showLoading(String message);

}
