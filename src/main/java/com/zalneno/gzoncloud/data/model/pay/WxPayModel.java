/*
 * Gson response wrapper for a WeChat Pay call that maps the JSON "data" object onto a WxData
 * field.
 */
package com.zalneno.gzoncloud.data.model.pay;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * 微信支付实体类
 */
public class WxPayModel extends BaseModel{


    /**
     * Gson takes the key from the annotation, so renaming this field or its accessors does not
     * change the JSON key it reads.
     */
    @SerializedName("data")
    WxData wxData;

    
    public WxData getWxData() {
        return wxData;
    }

    public void setWxData(WxData wxData) {
        this.wxData = wxData;
    }
}
