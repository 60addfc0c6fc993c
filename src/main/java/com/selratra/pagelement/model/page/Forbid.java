/*
 * Gson target for one entry of a blocked-URL list; both values are strings as received, and with
 * only getters the entry cannot change after parsing.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A URL the web views must not load; "rule" is "match" (whole URL) or "contains".
 */
public class Forbid {
    @Expose
    @SerializedName("rule")
    private String rule;
    @Expose
    @SerializedName("url")
    private String url;

    public String getRule() {
        return rule;
    }

    public String getUrl() {
        return url;
    }
}
