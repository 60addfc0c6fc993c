/*
 * Response wrapper that maps "data" onto a PageLimt; the field is package-private, so classes in
 * this package can also read it directly.
 */
package com.zalneno.gzoncloud.data.model.authorize;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginLogModel extends BaseModel {

    @Expose
    @SerializedName("data")
    PageLimt pageLimt;

    public PageLimt getPageLimt() {
        return pageLimt;
    }

    public void setPageLimt(PageLimt pageLimt) {
        this.pageLimt = pageLimt;
    }
}
