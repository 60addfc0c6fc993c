/*
 * Gson response wrapper for an Alipay call: the JSON "data" object is parsed into an Alipay value
 * and read back through getData.
 */
package com.zalneno.gzoncloud.data.model.pay;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * 支付宝实体类
 */

public class AliPayModel extends BaseModel {


    @SerializedName("data")
    Alipay data;

    public Alipay getData() {
        return data;
    }

    public void setData(Alipay data) {
        this.data = data;
    }


}
