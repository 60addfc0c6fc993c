/*
 * Outer response wrapper whose "data" object Gson parses into an Areas, giving the path AreasModel
 * to Areas to Province to City.
 */
package com.zalneno.gzoncloud.data.model.area;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AreasModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private Areas areas;

    public Areas getAreas() {
        return areas;
    }

    public void setAreas(Areas areas) {
        this.areas = areas;
    }
}
