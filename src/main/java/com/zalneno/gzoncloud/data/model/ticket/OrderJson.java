/*
 * Gson-filled answer to creating an order: an int status and the thirdOrderId string.
 */
package com.zalneno.gzoncloud.data.model.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A created order; "status" 1 means it can be paid.
 */
public class OrderJson {
    /**
     * An absent status reads as 0, which is not 1, so it counts as not payable.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("thirdOrderId")
    private String thirdOrderId;

    public int getStatus() {
        return status;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }
}
