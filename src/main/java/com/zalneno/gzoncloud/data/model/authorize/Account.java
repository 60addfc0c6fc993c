/*
 * Gson target for the account profile, with every value kept as a string. Only mobile has a
 * setter, so it is the one value code can change after parsing.
 */
package com.zalneno.gzoncloud.data.model.authorize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the server sends it.
 */
public class Account {
    /**
     * Values are kept as the server formats them; gender, birthday and marriage, for example, are
     * neither parsed nor checked here.
     */
    @Expose
    @SerializedName("accountId")
    private String accountId;
    @Expose
    @SerializedName("nickname")
    private String nickname;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("birthday")
    private String birthday;
    @Expose
    @SerializedName("marriage")
    private String marriage;
    @Expose
    @SerializedName("province")
    private String province;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("area")
    private String area;

    public String getAccountId() {
        return accountId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Replaces the number stored on this object only; the method updates nothing else.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMarriage() {
        return marriage;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }
}
