package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

public class AppModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private AppLast appslast;

    public AppLast getAppslast() {
        return appslast;
    }
}
