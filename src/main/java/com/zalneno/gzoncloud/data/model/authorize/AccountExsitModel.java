/*
 * Reply wrapper that reads "data" as a primitive boolean, so a missing key reads as false, never
 * null.
 */
package com.zalneno.gzoncloud.data.model.authorize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

/**
 * "data" is true when the mobile number already has an account.
 */
public class AccountExsitModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private boolean data;

    public boolean getData() {
        return data;
    }
}
