/*
 * Gson-mapped product record with names, prices, descriptions, an image and a start date. It is
 * filled only through its setters or parsing, with no derived values.
 */
package com.zalneno.gzoncloud.data.model.ticket;

import com.google.gson.annotations.SerializedName;

public class Product {

    @SerializedName(value = "productName")
    private String productName;

    /**
     * Boxed Long, so a missing productNo stays null instead of becoming 0.
     */
    @SerializedName(value = "productNo")
    private Long productNo;

    /**
     * Primitive double, so an absent salePrice reads as 0.0 and cannot be told apart from a real
     * zero. Decimal prices such as 0.1 also carry binary rounding.
     */
    @SerializedName(value = "salePrice")
    private double salePrice;

    /**
     * The JSON key starts with a capital S, unlike the other keys. Matching is exact, so a payload
     * sending "settlementPrice" leaves this at 0.0.
     */
    @SerializedName(value = "SettlementPrice")
    private double SettlementPrice;

    @SerializedName(value = "orderDesc")
    private String orderDesc;

    @SerializedName(value = "traffic1desc")
    private String traffic1desc;

    @SerializedName(value = "costDesc")
    private String costDesc;

    @SerializedName(value = "content")
    private String content;

    @SerializedName(value = "img")
    private String img;

    /**
     * Kept as a raw string, and no date parsing happens in this class.
     */
    @SerializedName(value = "startDate")
    private String startDate;


    public String getProductName() {
        return productName;
    }

    public Long getProductNo() {
        return productNo;
    }

    public void setProductNo(Long productNo) {
        this.productNo = productNo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getSettlementPrice() {
        return SettlementPrice;
    }

    /**
     * The parameter differs from the field only in its first letter's case, so the bare assignment
     * targets the capital-S field without needing this.
     */
    public void setSettlementPrice(double settlementPrice) {
        SettlementPrice = settlementPrice;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTraffic1desc() {
        return traffic1desc;
    }

    public void setTraffic1desc(String traffic1desc) {
        this.traffic1desc = traffic1desc;
    }

    public String getCostDesc() {
        return costDesc;
    }

    public void setCostDesc(String costDesc) {
        this.costDesc = costDesc;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
