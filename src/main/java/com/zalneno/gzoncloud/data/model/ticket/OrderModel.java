/*
 * Response wrapper that maps the JSON "data" object onto an OrderPrices value.
 */
package com.zalneno.gzoncloud.data.model.ticket;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

public class OrderModel extends BaseModel{

    @SerializedName(value = "data")
    private OrderPrices orderPrices;

    public OrderPrices getOrderPrices() {
        return orderPrices;
    }

    public void setOrderPrices(OrderPrices orderPrices) {
        this.orderPrices = orderPrices;
    }
}
