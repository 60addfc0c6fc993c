/*
 * Gson-filled pair of strings read from a bridge call's JSON argument; both stay null when their
 * keys are absent, so calling a method on authorization needs a null check first.
 */
package com.zalneno.gzoncloud.hybrid.hymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Payload of the page's "authorizdInfoHandler" call: the authorization type it needs (or "LOCATION") and the app it belongs to.
 */
public class IntegrationModel {
    @Expose
    @SerializedName("authorization")
    private String authorization;
    @Expose
    @SerializedName("appId")
    private String appId;

    public String getAuthorization() {
        return authorization;
    }

    public String getAppId() {
        return appId;
    }
}
