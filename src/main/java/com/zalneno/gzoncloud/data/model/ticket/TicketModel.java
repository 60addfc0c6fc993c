/*
 * Response for a list of ticket products: BaseModel's fields plus "data", mapped into the nested
 * Products with the status, the total count and this page's list.
 */
package com.zalneno.gzoncloud.data.model.ticket;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of ticket products; "data" holds the supplier's answer: status 1 means found,
 * "totalNum" counts all products (10 a page).
 */
public class TicketModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private Products products;

    public Products getProducts() {
        return products;
    }

    /**
     * Static so Gson can build it on its own; totalNum counts all matches while products holds
     * only this page, so the list size can be smaller than totalNum, and an absent list is null.
     */
    public static class Products {
        @Expose
        @SerializedName("status")
        private int status;
        @Expose
        @SerializedName("totalNum")
        private int totalNum;
        @Expose
        @SerializedName("products")
        private List<Product> products;

        public int getStatus() {
            return status;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public List<Product> getProducts() {
            return products;
        }
    }
}
