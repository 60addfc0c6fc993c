/*
 * Response wrapper that reads the JSON "data" array directly into a String array.
 */
package com.zalneno.gzoncloud.data.model.search;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.SerializedName;

/**
 * 获取热点搜索的bean
 */
public class SearchHotModel extends BaseModel {


    /**
     * If "data" is absent, Gson leaves this field null rather than setting an empty array, so
     * readers must check for null.
     */
    @SerializedName("data")
    String[] searhHots;

    public String[] getSearhHots() {
        return searhHots;
    }

    public void setSearhHots(String[] searhHots) {
        this.searhHots = searhHots;
    }
}
