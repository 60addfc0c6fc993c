/*
 * Gson target whose field cityId holds the region's own areaId key; both values are null when
 * their keys are missing.
 */
package com.zalneno.gzoncloud.data.model.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A region (district) of a city.
 */
public class Region {
    @Expose
    @SerializedName("areaId")
    private String cityId;
    @Expose
    @SerializedName("name")
    private String name;

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }
}
