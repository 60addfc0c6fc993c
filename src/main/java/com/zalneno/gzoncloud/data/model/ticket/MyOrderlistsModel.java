package com.zalneno.gzoncloud.data.model.ticket;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyOrderlistsModel extends BaseModel{

    //查询订单列表  返回值是一个list  data{list}

    //salePrice商品售价  byjNum订单号 productName景点名字  orderStatus订单状态  dateTime游玩日期  payPrice支付价格
    //orderDesc  海报图片 durationDate 有效期 checkinTime

    @Expose
    @SerializedName(value = "data")
    private MyOrderLists myOrderLists;

    /**
     * Because the target type is MyOrderLists, "data" must be a JSON object. A bare array would
     * fail to parse.
     */
    public MyOrderLists getMyOrderLists() {
        return myOrderLists;
    }

    public void setMyOrderLists(MyOrderLists myOrderLists) {
        this.myOrderLists = myOrderLists;
    }
}
