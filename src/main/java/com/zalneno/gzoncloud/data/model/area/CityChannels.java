/*
 * Gson target for one city's channel entry, with only getters. compareTo gives a natural order, so
 * a list of these can be sorted directly.
 */
package com.zalneno.gzoncloud.data.model.area;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The channel page of one city. Channels sort by their full pinyin, so the city list reads in
 * alphabetical order.
 */
public class CityChannels implements Comparable<CityChannels> {
    @Expose
    @SerializedName("areaId")
    private String areaId;
    @Expose
    @SerializedName("cityName")
    private String cityName;
    @Expose
    @SerializedName("fullPinyin")
    private String fullPinyin;
    @Expose
    @SerializedName("banner")
    private String banner;
    @Expose
    @SerializedName("url")
    private String url;

    public String getAreaId() {
        return areaId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getFullPinyin() {
        return fullPinyin;
    }

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A missing pinyin counts as empty and so sorts first. The comparison ignores case, so
     * "anshan" comes before "Beijing" because a precedes b.
     */
    @Override
    public int compareTo(CityChannels other) {
        String a = fullPinyin == null ? "" : fullPinyin;
        // Passing null as other throws NullPointerException here.
        String b = other.fullPinyin == null ? "" : other.fullPinyin;
        return a.compareToIgnoreCase(b);
    }
}
