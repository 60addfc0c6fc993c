/*
 * Gson-filled pair of strings, type and value, from the bridge call's JSON argument; either is
 * null when its key is absent.
 */
package com.zalneno.gzoncloud.hybrid.hymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of the page's "open" call: the link to route and the value handed on with it.
 */
public class OpenModel {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("value")
    private String value;

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
