/*
 * Response wrapper whose "data" object Gson parses into a SecretAccount; the accessors only store
 * and return that one reference, which is null when the member is absent.
 */
package com.zalneno.gzoncloud.data.model.integration;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecretAccountModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private SecretAccount secretAccount;

    public SecretAccount getSecretAccount() {
        return secretAccount;
    }

    public void setSecretAccount(SecretAccount secretAccount) {
        this.secretAccount = secretAccount;
    }
}
