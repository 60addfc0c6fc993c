/*
 * Response wrapper that adds to BaseModel's fields the "data" object, which Gson maps into a
 * Weather; getResult returns null when it is absent.
 */
package com.zalneno.gzoncloud.data.model.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

public class WeatherModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private Weather result;

    public Weather getResult() {
        return result;
    }
}
