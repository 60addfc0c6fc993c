/*
 * Gson target for the certification record. certified is compared as a raw string, so case
 * matters; for example, UNSUBMIT differs from the lower-case states.
 */
package com.zalneno.gzoncloud.data.model.certification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Real-name certification of the account; "certified" is yes, wait, UNSUBMIT or reject.
 */
public class CertificationInfo {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("idCard")
    private String idCard;
    /**
     * The field keeps the JSON key's underscore form, and so does its getter.
     */
    @Expose
    @SerializedName("certificate_audit_content")
    private String certificate_audit_content;
    @Expose
    @SerializedName("certified")
    private String certified;

    public String getName() {
        return name;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getCertificate_audit_content() {
        return certificate_audit_content;
    }

    public String getCertified() {
        return certified;
    }
}
