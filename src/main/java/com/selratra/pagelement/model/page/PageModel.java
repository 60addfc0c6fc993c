/*
 * Reply wrapper whose "data" object becomes one Page; getPage returns null when the server sends
 * no "data".
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

public class PageModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private Page page;

    public Page getPage() {
        return page;
    }
}
