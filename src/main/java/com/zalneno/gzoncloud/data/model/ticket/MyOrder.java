/*
 * Gson-filled view of one ticket order, with every value, money and counts included, held as a
 * string and exposed only through getters. MyOrderLists carries a page of these.
 */
package com.zalneno.gzoncloud.data.model.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ticket order; "status" is PAID, WAITPAY, CANCLE, EXPIRED or MANUAL; "name" and "mobile"
 * are the buyer's, "message" and "securityCode" the supplier's once the order is paid.
 */
public class MyOrder {
    @Expose
    @SerializedName("thirdOrderId")
    private String thirdOrderId;
    /**
     * The JSON key "subject" fills subjetc, which is read back through getSubjetc; the field can
     * be renamed without breaking parsing as long as the annotation stays.
     */
    @Expose
    @SerializedName("subject")
    private String subjetc;
    /**
     * moneyYuan and ticketNum arrive as strings, so any sum or count needs parsing first, and a
     * missing or non-numeric value must be handled by the caller.
     */
    @Expose
    @SerializedName("moneyYuan")
    private String moneyYuan;
    @Expose
    @SerializedName("createTime")
    private String createTime;
    @Expose
    @SerializedName("travelDate")
    private String travelDate;
    /**
     * status is compared as text against the words listed above; an absent key gives null, not an
     * empty string.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("orderNo")
    private String orderNo;
    @Expose
    @SerializedName("ticketNum")
    private String ticketNum;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("securityCode")
    private String securityCode;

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

    public String getOrderNo() {
        return orderNo;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMessage() {
        return message;
    }

    public String getSecurityCode() {
        return securityCode;
    }
}
