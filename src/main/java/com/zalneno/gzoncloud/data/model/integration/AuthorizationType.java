/*
 * Gson target that, unlike the read-only models, has a setter for every field, so code can build
 * or adjust an authorization entry after parsing or without JSON.
 */
package com.zalneno.gzoncloud.data.model.integration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A kind of authorization a web app may ask for; "level" is USER or ADMIN, "force" yes or no.
 */
public class AuthorizationType {
    /**
     * authorization and type are stored as sent; nothing here checks that they agree.
     */
    @Expose
    @SerializedName("authorization")
    private String authorization;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("level")
    private String level;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * force, like level, is a string. Comparing with "yes".equals(getForce()) makes a null value
     * read as not forced.
     */
    @Expose
    @SerializedName("force")
    private String force;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }
}
