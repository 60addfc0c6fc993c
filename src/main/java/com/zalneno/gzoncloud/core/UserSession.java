/*
 * Process-wide static fields for the signed-in user's token and profile, with no locking. Every
 * field is null until assigned and is shared by all callers.
 */
package com.zalneno.gzoncloud.core;

/**
 * 当前登录用户的会话信息
 */
public class UserSession {
    public static String token;
    public static String accountId;
    public static String mobile;
    public static String nickname;
    public static String avatar;
    public static String gender;
    public static String birthday;
    public static String marriage;
    public static String province;
    public static String city;
    public static String area;
    public static String realName;
    public static String email;
    public static String address;
    public static String idCard;
}
