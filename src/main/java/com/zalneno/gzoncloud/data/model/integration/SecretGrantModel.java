/*
 * Response wrapper whose "data" JSON array of strings becomes a String array; the getter returns
 * that array itself, so changes to its elements affect this model.
 */
package com.zalneno.gzoncloud.data.model.integration;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecretGrantModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private String[] secretGrantApp;

    public String[] getSecretGrantApp() {
        return secretGrantApp;
    }

    public void setSecretGrantApp(String[] secretGrantApps) {
        this.secretGrantApp = secretGrantApps;
    }
}
