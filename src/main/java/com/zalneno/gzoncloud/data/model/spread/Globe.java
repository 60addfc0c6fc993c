/*
 * Plain Gson holder for the object GlobeModel reads from "data". It groups a GlobeResource, a
 * Launch section and a last-update string under their own JSON keys.
 */
package com.zalneno.gzoncloud.data.model.spread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 模块配置信息
 */

public class Globe {
    @Expose
    @SerializedName("resource")
    GlobeResource globeResource;

    @Expose
    @SerializedName("launch")
    Launch launch;

    /**
     * Kept as the raw string from the payload. This class does no date parsing, so any comparison
     * or parsing happens outside it.
     */
    @Expose
    @SerializedName("lastUpdateTime")
    String lastUpdateTime;

    public GlobeResource getGlobeResource() {
        return globeResource;
    }

    public void setGlobeResource(GlobeResource globeResource) {
        this.globeResource = globeResource;
    }

    public Launch getLaunch() {
        return launch;
    }

    public void setLaunch(Launch launch) {
        this.launch = launch;
    }

    
    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }
}
