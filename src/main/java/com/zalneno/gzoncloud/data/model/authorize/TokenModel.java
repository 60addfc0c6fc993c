/*
 * Reply wrapper with one string. Check it with startsWith("mobile:") before using it as a session
 * token.
 */
package com.zalneno.gzoncloud.data.model.authorize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

/**
 * "data" is the session token, or "mobile:..." when the number must register first.
 */
public class TokenModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
