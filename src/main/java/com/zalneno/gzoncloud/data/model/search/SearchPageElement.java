/*
 * One page of results as Gson builds it, wrapping a list of SearchElement with its page number and
 * end flag.
 */
package com.zalneno.gzoncloud.data.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of search results; "end" is true on the last page.
 */
public class SearchPageElement {
    /**
     * An absent key leaves end false and page 0, so a caller would keep paging; searchElements is
     * null rather than empty when its key is absent.
     */
    @Expose
    @SerializedName("end")
    private boolean end;
    @Expose
    @SerializedName("page")
    private int page;
    @Expose
    @SerializedName("searchElements")
    private List<SearchElement> searchElements;

    public boolean isEnd() {
        return end;
    }

    public int getPage() {
        return page;
    }

    public List<SearchElement> getSearchElements() {
        return searchElements;
    }
}
