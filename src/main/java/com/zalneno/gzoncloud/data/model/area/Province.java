/*
 * Describes one province from the area payload: display names, an icon, an id read from the JSON
 * key "areaId", and its child cities. Gson fills the fields directly by their serialized names.
 */
package com.zalneno.gzoncloud.data.model.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Province{
    @Expose
    @SerializedName("children")
    private List<City> children;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("jp")
    private String jp;
    /**
     * The JSON key is "areaId", so renaming this Java field keeps parsing intact, but changing the
     * annotation value breaks it.
     */
    @Expose
    @SerializedName("areaId")
    private String provinceId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("tvName")
    private String tvName;

    /**
     * Exposes the "children" array under the name cities; the list is returned as stored, so edits
     * made by callers change this province.
     */
    public List<City> getCities() {
        return children;
    }

    public void setCities(List<City> cities) {
        this.children = cities;
    }

    public String getTvName() {
        return tvName;
    }

    public void setTvName(String tvName) {
        this.tvName = tvName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJp() {
        return jp;
    }

    public void setJp(String jp) {
        this.jp = jp;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
