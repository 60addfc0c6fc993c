/*
 * Gson target with three strings as received. id, digest and timestamp belong together, so anyone
 * passing them on should take all three from the same object.
 */
package com.zalneno.gzoncloud.data.model.integration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account an app sees for the user, signed by the server.
 */
public class SecretAccount {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("digest")
    private String digest;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    public String getId() {
        return id;
    }

    public String getDigest() {
        return digest;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
