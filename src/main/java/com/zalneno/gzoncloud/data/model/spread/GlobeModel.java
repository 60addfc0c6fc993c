/*
 * Response wrapper for module configuration: Gson parses the JSON "data" object into a Globe,
 * which nests the resource and launch sections.
 */
package com.zalneno.gzoncloud.data.model.spread;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 上传参数和返回信息
 */

public class GlobeModel extends BaseModel{


    /**
     * When "data" is missing from the response, this stays null.
     */
    @Expose
    @SerializedName("data")
    Globe globe;

    
    public Globe getGlobe() {
        return globe;
    }

    public void setGlobe(Globe globe) {
        this.globe = globe;
    }
}
