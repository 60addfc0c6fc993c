/*
 * "data" is read as a string, not a boolean. Test it with "true".equals(getData()), which also
 * treats null as false.
 */
package com.zalneno.gzoncloud.data.model.integration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

/**
 * "data" is "true" when the user holds the authorization.
 */
public class IntegrAuthorizdModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
