/*
 * Gson target for a short-lived upload credential. The three key fields work only as a set, and
 * protocol, endpoint, bucket, region and path together name where an upload goes.
 */
package com.zalneno.gzoncloud.data.model.certification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Temporary OSS upload credential; files go to bucket at endpoint under path.
 */
public class VideoCredential {
    @Expose
    @SerializedName("protocol")
    private String protocol;
    @Expose
    @SerializedName("bucket")
    private String bucket;
    @Expose
    @SerializedName("endpoint")
    private String endpoint;
    @Expose
    @SerializedName("region")
    private String region;
    @Expose
    @SerializedName("path")
    private String path;
    /**
     * These three strings are held as plain fields with getters. Nothing in this class expires or
     * clears them, so their lifetime is up to whoever holds the object.
     */
    @Expose
    @SerializedName("accessKeyId")
    private String accessKeyId;
    @Expose
    @SerializedName("accessKeySecret")
    private String accessKeySecret;
    @Expose
    @SerializedName("securityToken")
    private String securityToken;

    public String getProtocol() {
        return protocol;
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getRegion() {
        return region;
    }

    public String getPath() {
        return path;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
