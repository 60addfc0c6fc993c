/*
 * Holds the envelope fields Gson reads from every reply; subclasses add their payload field. With
 * only getters, the values come from deserialization alone.
 */
package com.selratra.pagelement.model.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of every server reply: "code" (200 = OK), "status" ("yes"/"no"), "message" and,
 * for cached lists, "lastUpdateTime". The payload of each *Model sits under "data".
 */
public class BaseModel {
    @Expose
    @SerializedName("code")
    private int code;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("lastUpdateTime")
    private String lastUpdateTime;

    public int getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }
}
