/*
 * Holds one weekday's traffic limit entry, filled in by Gson from the "week" and "limit" fields.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Traffic limit of one weekday: "week" is the start of the weekday name (e.g. "MON"), "limit" the limited plate numbers.
 */
public class ElementTraffic {
    @Expose
    @SerializedName("week")
    private String week;
    @Expose
    @SerializedName("limit")
    private String[] limit;

    public String getWeek() {
        return week;
    }

    public String[] getLimit() {
        return limit;
    }
}
