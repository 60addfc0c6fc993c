/*
 * Wraps the reply whose "data" array lists the blocked URLs, on top of whatever BaseModel maps;
 * getForbids is null when "data" is absent.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

import java.util.List;

public class ForbidModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private List<Forbid> forbids;

    public List<Forbid> getForbids() {
        return forbids;
    }
}
