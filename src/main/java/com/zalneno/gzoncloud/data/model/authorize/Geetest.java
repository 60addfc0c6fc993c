/*
 * Carries the captcha setup values returned under "data", all held as strings except the
 * newCaptcha flag; nothing here checks or converts them.
 */
package com.zalneno.gzoncloud.data.model.authorize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geetest {
    @Expose
    @SerializedName("challenge")
    private String challenge;
    /**
     * Kept as a String, so a JSON number or boolean is turned into text by Gson, and callers must
     * compare text rather than test a flag.
     */
    @Expose
    @SerializedName("success")
    private String success;
    @Expose
    @SerializedName("gt")
    private String gt;
    /**
     * A primitive boolean, so an absent "newCaptcha" member leaves it false.
     */
    @Expose
    @SerializedName("newCaptcha")
    private boolean newCaptcha;
    @Expose
    @SerializedName("captchaId")
    private String captchaId;

    public String getChallenge() {
        return challenge;
    }

    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getGt() {
        return gt;
    }

    public void setGt(String gt) {
        this.gt = gt;
    }

    public boolean isNewCaptcha() {
        return newCaptcha;
    }

    public void setNewCaptcha(boolean newCaptcha) {
        this.newCaptcha = newCaptcha;
    }

    public String getCaptchaId() {
        return captchaId;
    }

    public void setCaptchaId(String captchaId) {
        this.captchaId = captchaId;
    }
}
