/*
 * Names SharedPreferences keys; data saved under a key is found again only while that key's text
 * stays exactly the same.
 */
package com.zalneno.gzoncloud.view.common;

/**
 * SharedPreferences
 */

public class SpKeys {
    public static final String KEY_SPLASH_IMAGE =  "splaunchimg"; //image
    public static final String KEY_SPLASH_UPDATE_TIME =  "splaunchUpdateTime"; // image lastupdatetime
    public static final String KEY_NEWS = "spnews"; //资讯列表
    public static final String KEY_DEFAULT_HOMEPAGE_ID = "spdefaulthomepageid";
    public static final String KEY_MY_BANJIAN = "spmyBanjian";
    public static final String KEY_MY_INVITATION = "sumyInvitation";
}
