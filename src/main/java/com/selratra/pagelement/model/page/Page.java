/*
 * Gson target for a whole page: its id, its title, its raw config text and the ordered list of
 * Elements that build it.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page built from elements; "config" is an ElementsConfig JSON string.
 */
public class Page {
    /**
     * pageId reads 0 when the key is missing, and elements is then null rather than an empty list,
     * so both need checks before use.
     */
    @Expose
    @SerializedName("pageId")
    private int pageId;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("config")
    private String config;
    @Expose
    @SerializedName("elements")
    private List<Elements> elements;

    public int getPageId() {
        return pageId;
    }

    public String getTitle() {
        return title;
    }

    public String getConfig() {
        return config;
    }

    public List<Elements> getElements() {
        return elements;
    }
}
