package com.zalneno.gzoncloud.data.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One system message.
 */
public class Message {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("createTime")
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }
}
