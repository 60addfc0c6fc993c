/*
 * Area tree node, read from JSON or built in code. All four values are strings, so level must be
 * compared as text, for example with "3".equals(getLevel()).
 */
package com.zalneno.gzoncloud.data.model.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An office site of the area tree; level "3" sites belong to the area named by parentId.
 */
public class AreaSite {
    @Expose
    @SerializedName("areaId")
    private String areaId;
    @Expose
    @SerializedName("areaName")
    private String areaName;
    @Expose
    @SerializedName("level")
    private String level;
    @Expose
    @SerializedName("parentId")
    private String parentId;

    /**
     * Stores the four arguments as given, nulls included, for sites that are created in code
     * rather than parsed.
     */
    public AreaSite(String areaId, String areaName, String level, String parentId) {
        this.areaId = areaId;
        this.areaName = areaName;
        this.level = level;
        this.parentId = parentId;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getLevel() {
        return level;
    }

    public String getParentId() {
        return parentId;
    }
}
