/*
 * Holds one page element as Gson maps it. The type and template decide which view is built. The
 * remaining fields serve different element types, so most stay null or 0 for any single element.
 */
package com.selratra.pagelement.model.page;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One element of a page. "elementType" picks the view (APP_GROUP, WEATHER, IMG_BUTTON, BANNER, IMG_BUTTON_GROUP, TEXT, BANNER_GROUP, WEB_VIEW) and "template" its layout; "config" is an ElementsConfig JSON string.
 */
public class Elements {
    @Expose
    @SerializedName("elementType")
    private String elementType;
    @Expose
    @SerializedName("template")
    private int template;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("config")
    private String config;
    @Expose
    @SerializedName("img")
    private String img;
    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("content")
    private String content;
    @Expose
    @SerializedName("more")
    private String more;
    @Expose
    @SerializedName("appGroupId")
    private String appGroupId;
    @Expose
    @SerializedName("isCustom")
    private String isCustom;
    @Expose
    @SerializedName("apps")
    private List<App> apps;
    @Expose
    @SerializedName("imgButtons")
    private List<ImageBtn> imgButtons;
    @Expose
    @SerializedName("banners")
    private List<Banner> banners;
    @Expose
    @SerializedName("weatherIcon")
    private String weatherIcon;
    @Expose
    @SerializedName("webViewId")
    private String webViewId;
    @Expose
    @SerializedName("height")
    private int height;
    @Expose
    @SerializedName("href")
    private String href;

    public String getElementType() {
        return elementType;
    }

    public int getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getConfig() {
        return config;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

    public String getMore() {
        return more;
    }

    public String getAppGroupId() {
        return appGroupId;
    }

    public String getIsCustom() {
        return isCustom;
    }

    public List<App> getApps() {
        return apps;
    }

    public List<ImageBtn> getImgButtons() {
        return imgButtons;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    public String getWeatherIcon() {
        return weatherIcon;
    }

    public String getWebViewId() {
        return webViewId;
    }

    public int getHeight() {
        return height;
    }

    public String getHref() {
        return href;
    }
}
