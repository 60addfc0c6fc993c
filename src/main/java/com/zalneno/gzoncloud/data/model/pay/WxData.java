/*
 * Read-only holder that Gson fills from a prepay response by the keys named in @SerializedName.
 * There are no setters, so only deserialization writes the fields, and any key missing from the
 * JSON leaves its getter returning null.
 */
package com.zalneno.gzoncloud.data.model.pay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * WeChat prepay order; "message" is set instead when the order cannot be paid.
 */
public class WxData {
    /**
     * All five values stay strings exactly as sent; none is parsed or checked here.
     */
    @Expose
    @SerializedName("mchId")
    private String mchId;
    @Expose
    @SerializedName("prepay_id")
    private String prepay_id;
    @Expose
    @SerializedName("nonce_str")
    private String nonce_str;
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("message")
    private String message;

    public String getMchId() {
        return mchId;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }
}
