/*
 * Reply wrapper whose "data" array becomes the list of AuthorizationType entries; the list is
 * null, not empty, when "data" is missing.
 */
package com.zalneno.gzoncloud.data.model.integration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

import java.util.List;

public class AuthorizationTypeModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private List<AuthorizationType> authorizationTypes;

    public List<AuthorizationType> getAuthorizationTypes() {
        return authorizationTypes;
    }
}
