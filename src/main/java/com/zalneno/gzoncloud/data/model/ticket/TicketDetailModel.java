/*
 * Response for one ticket product: BaseModel's fields plus "data", which Gson maps into the nested
 * TicketDetail holding the status code and the Product.
 */
package com.zalneno.gzoncloud.data.model.ticket;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ticket product; "data" holds the supplier's answer, status 1 means found.
 */
public class TicketDetailModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private TicketDetail ticketDetail;

    public TicketDetail getTicketDetail() {
        return ticketDetail;
    }

    /**
     * Static so Gson can create it without an outer instance; status reads 0 and product null when
     * their keys are absent, so check both before use.
     */
    public static class TicketDetail {
        @Expose
        @SerializedName("status")
        private int status;
        @Expose
        @SerializedName("product")
        private Product product;

        public int getStatus() {
            return status;
        }

        public Product getProduct() {
            return product;
        }
    }
}
