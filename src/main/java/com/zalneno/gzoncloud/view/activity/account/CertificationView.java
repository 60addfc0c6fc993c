package com.zalneno.gzoncloud.view.activity.account;

import com.zalneno.gzoncloud.data.model.certification.CertificationInfo;
import com.zalneno.gzoncloud.view.activity.callback.MessageView;

public interface CertificationView extends MessageView {
    void showCertification(CertificationInfo certificationInfo);

    void showError(String message);

    void showFields(FieldItem[] items);

    void showMessage(String message);

    void hideLoading();

    void closePage();

    void showError2(String message);

}
