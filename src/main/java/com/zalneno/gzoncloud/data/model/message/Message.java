/*
 * Gson target for one message, with only getters. appId is a primitive int, so a missing key gives
 * 0, the same as the no-app value.
 */
package com.zalneno.gzoncloud.data.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One system message.
 */
public class Message {
    /**
     * The text fields and createTime are kept as sent and are null when missing.
     */
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("createTime")
    private String createTime;
    /** The app the message names, 0 for none. */
    @Expose
    @SerializedName("appId")
    private int appId;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getAppId() {
        return appId;
    }
}
