/*
 * One Gson class shared by several payloads: each JSON object fills only the keys it has, so for
 * any one call most of the six strings stay null and a reader should check for null before using
 * any of them.
 */
package com.zalneno.gzoncloud.hybrid.hymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A typed payload of the page's bridge calls (video-player, token_h5, reloadHandler, save) and an entry of a weather element's icon list.
 */
public class TypeModel {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("src")
    private String src;
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("data")
    private String data;
    @Expose
    @SerializedName("url")
    private String url;

    public String getType() {
        return type;
    }

    public String getSrc() {
        return src;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }
}
