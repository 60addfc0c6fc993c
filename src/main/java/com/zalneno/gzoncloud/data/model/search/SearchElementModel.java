/*
 * Response wrapper whose JSON "data" object is parsed into a SearchPageElement.
 */
package com.zalneno.gzoncloud.data.model.search;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 获取搜索组件的bean
 */
public class SearchElementModel extends BaseModel {



    @Expose
    @SerializedName("data")
    private SearchPageElement searchPageElement;






    public SearchPageElement getSearchPageElement() {
        return searchPageElement;
    }

    public void setSearchPageElement(SearchPageElement searchPageElement) {
        this.searchPageElement = searchPageElement;
    }
}
