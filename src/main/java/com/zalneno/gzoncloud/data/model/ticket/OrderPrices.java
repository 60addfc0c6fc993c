/*
 * Gson wrapper around the "orderPrices" array of OrderPrice; the list is null, not empty, when the
 * key is absent.
 */
package com.zalneno.gzoncloud.data.model.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderPrices {
    @Expose
    @SerializedName("orderPrices")
    private List<OrderPrice> orderPrices;

    public List<OrderPrice> getOrderPrices() {
        return orderPrices;
    }
}
