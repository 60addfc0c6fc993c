/*
 * Holds string values read from the "resource" object of Globe. Each field is bound to its JSON
 * key by @SerializedName, so Java names and keys can differ.
 */
package com.zalneno.gzoncloud.data.model.spread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 模块配置信息的实体类
 */
public class GlobeResource {
    /**
     * The Java name does not match the key. The JSON "homePageId" is stored here and returned by
     * getDefaultArea, not by getDefaultHomePageId.
     */
    @Expose
    @SerializedName("homePageId")
    String defaultArea;

    @Expose
    @SerializedName("myInvitation")
    String myInvitation;

    /**
     * This is a separate key from "homePageId" above. Both can arrive in one payload and are kept
     * independently.
     */
    @Expose
    @SerializedName("defaultHomePageId")
    String defaultHomePageId;


    @Expose
    @SerializedName("news")
    String news;

    @Expose
    @SerializedName("myBanjian")
    String myBanjian;

    
    public String getDefaultHomePageId() {
        return defaultHomePageId;
    }

    public void setDefaultHomePageId(String defaultHomePageId) {
        this.defaultHomePageId = defaultHomePageId;
    }

    public String getMyInvitation() {
        return myInvitation;
    }

    public void setMyInvitation(String myInvitation) {
        this.myInvitation = myInvitation;
    }

    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    /**
     * Returns the value parsed from the JSON key "homePageId".
     */
    public String getDefaultArea() {
        return defaultArea;
    }

    public void setDefaultArea(String defaultArea) {
        this.defaultArea = defaultArea;
    }

    public String getMyBanjian() {
        return myBanjian;
    }

    public void setMyBanjian(String myBanjian) {
        this.myBanjian = myBanjian;
    }
}
