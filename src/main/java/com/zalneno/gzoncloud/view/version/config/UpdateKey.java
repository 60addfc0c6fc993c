package com.zalneno.gzoncloud.view.version.config;

public class UpdateKey {
    public static String API_TOKEN = "";
    /**
     * Notification mode applies unless it is changed.
     */
    public static int DialogOrNotification=UpdateKey.WITH_NOTIFITION;
    //对话框模式
    public static final int WITH_DIALOG=0X00000001;
    //通知栏模式
    public static final int WITH_NOTIFITION=0X00000002;
    public static String APP_ID="";

}
