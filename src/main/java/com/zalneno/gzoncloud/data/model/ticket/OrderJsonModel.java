/*
 * Response wrapper for creating an order. Gson maps the JSON "data" object into an OrderJson.
 */
package com.zalneno.gzoncloud.data.model.ticket;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * 周边门票创建订单
 */
public class OrderJsonModel extends BaseModel{



    @SerializedName("data")
    OrderJson data;

    public OrderJson getData() {
        return data;
    }

    public void setData(OrderJson data) {
        this.data = data;
    }
}
