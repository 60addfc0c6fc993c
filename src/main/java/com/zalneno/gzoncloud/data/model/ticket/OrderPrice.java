/*
 * Gson-filled price entry; useDate and type stay strings while salePrice is a double, so it is 0.0
 * when absent and carries binary floating-point rounding, e.g. 0.1 + 0.2 gives
 * 0.30000000000000004.
 */
package com.zalneno.gzoncloud.data.model.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The price of a product on one travel date ("useDate"), with its ticket type.
 */
public class OrderPrice {
    @Expose
    @SerializedName("useDate")
    private String useDate;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("salePrice")
    private double salePrice;

    public String getUseDate() {
        return useDate;
    }

    public String getType() {
        return type;
    }

    public double getSalePrice() {
        return salePrice;
    }
}
