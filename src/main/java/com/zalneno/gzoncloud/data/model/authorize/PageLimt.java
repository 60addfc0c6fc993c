/*
 * When getEnd is false, more pages follow. A missing "end" key reads as false and a missing page
 * as 0, and loginLog is null rather than empty when absent.
 */
package com.zalneno.gzoncloud.data.model.authorize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of login logs; "end" is true on the last page.
 */
public class PageLimt {
    @Expose
    @SerializedName("end")
    private boolean end;
    @Expose
    @SerializedName("page")
    private int page;
    @Expose
    @SerializedName("loginLog")
    private List<LoginLog> loginLog;

    public boolean getEnd() {
        return end;
    }

    public int getPage() {
        return page;
    }

    public List<LoginLog> getLoginLog() {
        return loginLog;
    }
}
