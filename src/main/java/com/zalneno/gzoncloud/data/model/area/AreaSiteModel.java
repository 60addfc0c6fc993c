/*
 * Gson target for a response whose "data" member is a JSON array, read element by element into a
 * list of AreaSite objects.
 */
package com.zalneno.gzoncloud.data.model.area;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AreaSiteModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private List<AreaSite> areaSite;

    public List<AreaSite> getAreaSite() {
        return areaSite;
    }

    public void setAreaSite(List<AreaSite> areaSite) {
        this.areaSite = areaSite;
    }
}
