/*
 * Gson target that maps the JSON key areaId to cityId and the key children to region, so the field
 * names differ from the wire format. region is null for a city sent without children.
 */
package com.zalneno.gzoncloud.data.model.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A city of a province; "children" holds its regions.
 */
public class City {
    @Expose
    @SerializedName("areaId")
    private String cityId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("children")
    private List<Region> region;

    public String getCityId() {
        return cityId;
    }

    public String getName() {
        return name;
    }

    public List<Region> getRegion() {
        return region;
    }
}
