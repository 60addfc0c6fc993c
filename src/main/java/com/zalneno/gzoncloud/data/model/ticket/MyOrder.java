package com.zalneno.gzoncloud.data.model.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ticket order; "status" is PAID, WAITPAY, CANCLE, EXPIRED or MANUAL.
 */
public class MyOrder {
    @Expose
    @SerializedName("thirdOrderId")
    private String thirdOrderId;
    @Expose
    @SerializedName("subject")
    private String subjetc;
    @Expose
    @SerializedName("moneyYuan")
    private String moneyYuan;
    @Expose
    @SerializedName("createTime")
    private String createTime;
    @Expose
    @SerializedName("travelDate")
    private String travelDate;
    @Expose
    @SerializedName("status")
    private String status;

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public String getSubjetc() {
        return subjetc;
    }

    public String getMoneyYuan() {
        return moneyYuan;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getStatus() {
        return status;
    }
}
