/*
 * Holds two strings that Gson fills by reflection from the JSON keys named in @SerializedName. The
 * shown code has only getters.
 */
package com.zalneno.gzoncloud.data.model.pay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Signed Alipay order string; "message" is set instead when the order cannot be paid.
 */
public class Alipay {
    @Expose
    @SerializedName("signedInfo")
    private String signedInfo;
    @Expose
    @SerializedName("message")
    private String message;

    public String getSignedInfo() {
        return signedInfo;
    }

    public String getMessage() {
        return message;
    }
}
