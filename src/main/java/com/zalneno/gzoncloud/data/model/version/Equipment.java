/*
 * Request parameters sent to the server, serialized by Gson under their annotated keys.
 */
package com.zalneno.gzoncloud.data.model.version;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器请求的参数
 */

public class Equipment {



    /**
     * Written under the JSON key "equipmentId" even though the field is named versionCode.
     */
    @SerializedName("equipmentId")
    String versionCode;
    @SerializedName("systemVersion")
    String systemVersion;
    @SerializedName("appVersion")
    String appVersion;



}
