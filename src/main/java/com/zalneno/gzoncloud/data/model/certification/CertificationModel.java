/*
 * Response wrapper whose "data" object Gson parses into a CertificationInfo, reached through
 * getCertificationInfo; an absent "data" leaves it null, so readers need a null check.
 */
package com.zalneno.gzoncloud.data.model.certification;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CertificationModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private CertificationInfo certificationInfo;

    public CertificationInfo getCertificationInfo() {
        return certificationInfo;
    }

    public void setCertificationInfo(CertificationInfo certificationInfo) {
        this.certificationInfo = certificationInfo;
    }
}
