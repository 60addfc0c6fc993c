/*
 * Wraps a response whose "data" member is a single string, which Gson stores in appextra next to
 * any fields inherited from BaseModel.
 */
package com.zalneno.gzoncloud.data.model.area;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppExtraModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private String appextra;

    public String getAppextra() {
        return appextra;
    }

    public void setAppextra(String appextra) {
        this.appextra = appextra;
    }
}
