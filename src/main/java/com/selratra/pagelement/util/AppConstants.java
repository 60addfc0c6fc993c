/*
 * Holds the URI schemes, package names and web fallback addresses for several third-party apps
 * that AppLauncher opens, checks for, or sends users to.
 */
package com.selratra.pagelement.util;

public class AppConstants {

    /**
     * These scheme URIs are used as intent data; openAppOrPrompt puts an "android" prefix on the
     * scheme passed with AMAP_PACKAGE.
     */
    public static final String ALIPAY_SCHEME = "alipays://";
    public static final String WEIXIN_SCHEME = "weixin://";
    public static final String AMAP_SCHEME = "amap://";
    public static final String BAIDU_MAP_SCHEME = "baidumap://";
    public static final String QQ_MAP_SCHEME = "qqmap://";

    /**
     * Package names are matched against installed packages and also form the market details URI.
     */
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    public static final String TENCENT_MAP_PACKAGE = "com.tencent.map";

    /**
     * Web pages opened when no app store handles the market URI.
     */
    public static final String ALIPAY_URL = "https://m.alipay.com";
    public static final String WEIXIN_DOWNLOAD_URL = "http://weixin.qq.com/download";
    public static final String SINA_DOWNLOAD_URL = "http://app.sina.com.cn/appdetail.php?appID=84560&sudaref=www.google.com.tw&retcode=6102";
    public static final String BAIDU_MAP_URL = "https://map.baidu.com/zt/client/index/";
    public static final String AMAP_URL = "http://www.autonavi.com/";
    public static final String TENCENT_MAP_DOWNLOAD_URL = "http://map.qq.com/mobile/downloadinstall.html";
}
