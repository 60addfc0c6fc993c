/*
 * Gson-filled wrapper of a single int; an absent inviteActivityId key also yields 0, so it reads
 * the same as no activity.
 */
package com.zalneno.gzoncloud.data.model.spread;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The current invitation activity; 0 when there is none.
 */
public class Invite {
    @Expose
    @SerializedName("inviteActivityId")
    private int inviteActivityId;

    public int getInviteActivityId() {
        return inviteActivityId;
    }
}
