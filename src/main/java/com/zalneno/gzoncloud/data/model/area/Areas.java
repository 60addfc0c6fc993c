/*
 * Holds the area payload: a last-update stamp kept as raw text and the province list, each
 * province carrying its own cities.
 */
package com.zalneno.gzoncloud.data.model.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Areas{
    @Expose
    @SerializedName("lastUpdateTime")
    private String lastUpdateTime;
    @Expose
    @SerializedName("data")
    private List<Province> provinces;

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Named for province cities but returns the list stored under "data" itself, with no copy, so
     * callers share it.
     */
    public List<Province> getProvinceCities() {
        return provinces;
    }

    public void setProvinceCities(List<Province> provinceCities) {
        this.provinces = provinceCities;
    }
}
