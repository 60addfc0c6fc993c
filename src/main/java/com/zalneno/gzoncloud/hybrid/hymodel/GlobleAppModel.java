/*
 * Gson-filled wrapper of a single int, app; an absent key reads as 0, the same as unset.
 */
package com.zalneno.gzoncloud.hybrid.hymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A configured app reference from the globe resources (my office, my invitation): the app id, 0 when unset.
 */
public class GlobleAppModel {
    @Expose
    @SerializedName("app")
    private int app;

    public int getApp() {
        return app;
    }
}
