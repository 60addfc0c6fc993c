/*
 * Plain Gson target with only getters. A page, element or app keeps its config as text, and that
 * text is parsed a second time into this class to reach the sizes, colour, offline flag, menus,
 * traffic rules and referenced group ids.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Settings of a page, element or app, sent as a JSON string in their "config".
 */
public class ElementsConfig {
    /**
     * Numeric fields stay 0 when the JSON omits them, because Gson leaves the Java default in
     * place, so a width or height of 0 can mean the value was never sent.
     */
    @Expose
    @SerializedName("rawwidth")
    private int rawwidth;
    @Expose
    @SerializedName("rawheight")
    private int rawheight;
    @Expose
    @SerializedName("marginbottom")
    private int marginbottom;
    @Expose
    @SerializedName("backgroundcolor")
    private String backgroundcolor;
    @Expose
    @SerializedName("offline")
    private String offline;
    /**
     * The lists and the array stay null when their keys are missing, so callers must check for
     * null before iterating; the getters hand back the stored objects themselves.
     */
    @Expose
    @SerializedName("elementMenus")
    private List<ElementMenu> elementMenus;
    @Expose
    @SerializedName("elementTraffics")
    private List<ElementTraffic> elementTraffics;
    @Expose
    @SerializedName("referCustomAppGroupId")
    private String[] referCustomAppGroupId;

    public int getRawwidth() {
        return rawwidth;
    }

    public int getRawheight() {
        return rawheight;
    }

    public int getMarginbottom() {
        return marginbottom;
    }

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public String getOffline() {
        return offline;
    }

    public List<ElementMenu> getElementMenus() {
        return elementMenus;
    }

    public List<ElementTraffic> getElementTraffics() {
        return elementTraffics;
    }

    public String[] getReferCustomAppGroupId() {
        return referCustomAppGroupId;
    }
}
