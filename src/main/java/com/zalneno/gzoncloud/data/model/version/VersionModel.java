/*
 * Gson holder that maps the JSON "data" object into a Version. Unlike the other response models,
 * it does not extend BaseModel.
 */
package com.zalneno.gzoncloud.data.model.version;

import com.google.gson.annotations.SerializedName;

/**
 * 接收服务器更新的信息Model
 */

public class VersionModel {




    /**
     * Stays null if "data" is absent.
     */
    @SerializedName("data")
    Version version;

    
    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }
}
