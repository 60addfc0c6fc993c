/*
 * Gson target holding an image address, a link and raw config text for one button; the config must
 * be parsed separately before its settings can be read.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One picture button of a button group; "config" is an ElementsConfig JSON string.
 */
public class ImageBtn {
    @Expose
    @SerializedName("img")
    private String img;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("config")
    private String config;

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getConfig() {
        return config;
    }
}
