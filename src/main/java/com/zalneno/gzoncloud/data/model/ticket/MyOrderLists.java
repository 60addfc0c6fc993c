/*
 * A page of MyOrder entries as Gson builds it; the page number and end flag let a caller decide
 * whether to ask for the next page.
 */
package com.zalneno.gzoncloud.data.model.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of orders; "end" is true on the last page.
 */
public class MyOrderLists {
    /**
     * A missing end key reads as false, and a missing myOrders list as null.
     */
    @Expose
    @SerializedName("end")
    private boolean end;
    @Expose
    @SerializedName("page")
    private int page;
    @Expose
    @SerializedName("myOrders")
    private List<MyOrder> myOrders;

    public boolean isEnd() {
        return end;
    }

    public int getPage() {
        return page;
    }

    public List<MyOrder> getMyOrders() {
        return myOrders;
    }
}
