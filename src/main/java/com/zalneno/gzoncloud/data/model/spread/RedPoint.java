/*
 * Gson-filled pair of strings; updateTime is kept as text and not parsed here, so any comparison
 * of times is done by the reader, and either value is null when absent.
 */
package com.zalneno.gzoncloud.data.model.spread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A red dot: the label of the tab or menu entry it marks and when it was set
 * (read by view.common.RedPointHelper).
 */
public class RedPoint {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("updateTime")
    private String updateTime;

    public String getName() {
        return name;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
