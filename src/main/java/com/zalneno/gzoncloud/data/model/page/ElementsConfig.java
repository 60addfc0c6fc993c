/*
 * Gson-mapped edit settings holding an array of custom app group ids read from the JSON key
 * "referCustomAppGroupId"; the field stays null when the key is absent.
 */
package com.zalneno.gzoncloud.data.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 我的应用 编辑参数
 */

public class ElementsConfig {

    @Expose
    @SerializedName("referCustomAppGroupId")
    private String[] referCustomAppGroupId;


    public String[] getReferCustomAppGroupId() {
        return referCustomAppGroupId;
    }

    public void setReferCustomAppGroupId(String[] referCustomAppGroupId) {
        this.referCustomAppGroupId = referCustomAppGroupId;
    }
}
