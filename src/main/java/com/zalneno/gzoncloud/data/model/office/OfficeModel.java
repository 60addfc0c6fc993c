/*
 * Response wrapper mapping the "data" object onto an Office, held in a package-private field with
 * plain accessors.
 */
package com.zalneno.gzoncloud.data.model.office;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class OfficeModel extends BaseModel {

    @SerializedName("data")
    Office data;

    public Office getData() {
        return data;
    }

    public void setData(Office data) {
        this.data = data;
    }
}
