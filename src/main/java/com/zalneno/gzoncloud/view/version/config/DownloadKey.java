/*
 * Process-wide static holder for app-update state: version code, name, changelog, APK URL,
 * force-upgrade flag, target file name and download flags, read and written directly by other
 * classes.
 */
package com.zalneno.gzoncloud.view.version.config;

import android.content.Context;

public class DownloadKey {
    public static int versionCode = 0;
    //版本号
    public static String versionName = "";
    //更新日志
    public static String changeLog = "";
    //apk地址
    public static String apkUrl = "";
    //是否强制更新
    public static boolean isForceUpgrade;
    public static String saveFileName = "newversion.apk";
    public static int TOShowDownloadView=0x00000000;
    public static Boolean ISManual = false;
    public static Boolean LoadManual=false;
    public static boolean interceptFlag = false;
    //当前上下文
    @Deprecated
    public static Context FROMACTIVITY;

}
