/*
 * Holds one menu entry filled in by Gson. Entries nest through children of the same type, so the
 * menu depth is whatever the JSON gives.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A toolbar menu entry of a web app; "children" makes it open a second-level menu.
 */
public class ElementMenu {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("children")
    private List<ElementMenu> children;

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public List<ElementMenu> getChildren() {
        return children;
    }
}
