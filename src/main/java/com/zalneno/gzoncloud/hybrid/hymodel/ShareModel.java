/*
 * Gson-filled set of four strings, img, url, content and title, taken from the bridge call's JSON
 * argument; none is checked or defaulted here, so a missing key reaches the caller as null.
 */
package com.zalneno.gzoncloud.hybrid.hymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of the page's "shareHandler" call.
 */
public class ShareModel {
    @Expose
    @SerializedName("img")
    private String img;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("title")
    private String title;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
