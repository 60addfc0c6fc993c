/*
 * Response wrapper whose "data" object is parsed into a Geetest; getGeetest returns null when the
 * response carries no "data" member.
 */
package com.zalneno.gzoncloud.data.model.authorize;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeetestModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private Geetest geetest;

    public Geetest getGeetest() {
        return geetest;
    }

    public void setGeetest(Geetest geetest) {
        this.geetest = geetest;
    }
}
