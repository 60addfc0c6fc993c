/*
 * Global mutable state for data collection: the user, device, app and current-page fields are
 * plain statics that any code may overwrite, plus fixed type labels for collection records.
 * collectUrl takes the "collect.url" system property when set and otherwise the string resource,
 * evaluated once at class load, so the application instance must exist by then.
 * AccountCleaner.logout resets userId to the hyphen-free installation id.
 */
package com.zalneno.gzoncloud.view.common;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;

/**
 * 说明：App配置类常量
 */

public class AppConfig {

    //采集信息地址
    public static String collectUrl = System.getProperty("collect.url",
            AndroidApplication.getInstance().getString(R.string.collect_url));

    public static final String testKey = "test2";
    //用于数据采集的type标识符,用户信息
    public static final String userBaseType = "user_base";
    //用户行为跟踪
    public static final String userBehaviorType = "user_behavior";
    //native页面
    public static final String nativeType = "native";
    //h5页面
    public static final String webviewType = "webview";

    //用户用户id
    public static String userId = "";
    //设备唯一id
    public static String deviceId = "";
    //是否是新用户
    public static int isAddUser = 0;
    //用户手机品牌
    public static String appBrand;
    //用户手机型号
    public static String appDeviceModel;
    //手机系统
    public static String appOs;
    //手机系统版本号
    public static String appOsVersion;
    //APP应用版本
    public static String appVersion;
    //APP启动时间
    public static String appStartTime;
    //APP退出时间
    public static String appEndTime;
    //纬度
    public static String appLat = "";
    //经度
    public static String appLon = "";

    //页面功能名称
    public static String featuresName = "";
    //页面功能名称类型
    public static String featuresType;
    //页面打开时间
    public static String pageStartTime;
    //页面退出时间
    public static String pageEndTime;
    //页面url
    public static String pageUrl;
    //页面标题
    public static String pageTitle;
}
