/*
 * Same shape as BodyResponse: the "data" string is returned as received, and it is null when
 * absent.
 */
package com.zalneno.gzoncloud.data.model.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

/**
 * Reply whose "data" is one string.
 */
public class DataModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
