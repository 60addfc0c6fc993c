/*
 * Reply wrapper that reads "data" as one string; it is null when the key is missing and is not
 * parsed further.
 */
package com.zalneno.gzoncloud.data.model.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

/**
 * Body of an intercepted reply; "data" is the text to show.
 */
public class BodyResponse extends BaseModel {
    @Expose
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
