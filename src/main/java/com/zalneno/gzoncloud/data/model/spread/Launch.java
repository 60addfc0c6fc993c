/*
 * Gson-filled holder of one string, img, returned as sent and null when the key is absent.
 */
package com.zalneno.gzoncloud.data.model.spread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The launch picture.
 */
public class Launch {
    @Expose
    @SerializedName("img")
    private String img;

    public String getImg() {
        return img;
    }
}
