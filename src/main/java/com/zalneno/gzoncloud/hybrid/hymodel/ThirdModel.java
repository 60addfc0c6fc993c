/*
 * Gson-filled holder of one string, url, read from the bridge call's JSON argument; null when the
 * key is absent.
 */
package com.zalneno.gzoncloud.hybrid.hymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of the page's "thirdAppHandler" call: the third-party app link to open.
 */
public class ThirdModel {
    @Expose
    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
