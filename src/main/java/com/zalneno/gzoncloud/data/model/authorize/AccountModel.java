/*
 * Reply wrapper whose "data" object becomes one Account; getAccount returns null when "data" is
 * missing.
 */
package com.zalneno.gzoncloud.data.model.authorize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

public class AccountModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private Account account;

    public Account getAccount() {
        return account;
    }
}
