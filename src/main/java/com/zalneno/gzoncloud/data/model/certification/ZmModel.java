/*
 * Response wrapper whose "data" member is a single string, kept in zmUrl as received without any
 * parsing or checking.
 */
package com.zalneno.gzoncloud.data.model.certification;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZmModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private String zmUrl;

    public String getZmUrl() {
        return zmUrl;
    }

    public void setZmUrl(String zmUrl) {
        this.zmUrl = zmUrl;
    }
}
