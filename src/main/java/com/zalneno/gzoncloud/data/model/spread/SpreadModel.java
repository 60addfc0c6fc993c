/*
 * Response wrapper whose JSON "data" array is parsed into a List of RedPoint. Gson reads the
 * element type from the field's generic signature.
 */
package com.zalneno.gzoncloud.data.model.spread;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取所有红点信息的model
 */
public class SpreadModel extends BaseModel{



    /**
     * Stays null, not an empty list, when "data" is missing.
     */
    @Expose
    @SerializedName("data")
    List<RedPoint> redPoints ;
    


    public List<RedPoint> getRedPoints() {
        return redPoints;
    }

    public void setRedPoints(List<RedPoint> redPoints) {
        this.redPoints = redPoints;
    }
}
