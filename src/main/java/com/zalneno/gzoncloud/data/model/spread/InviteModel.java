/*
 * Response wrapper whose JSON "data" object is parsed into an Invite.
 */
package com.zalneno.gzoncloud.data.model.spread;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 我的邀请码的Model
 */

public class InviteModel extends BaseModel{


    /**
     * The field is named Invite, like its type. Inside the accessors, this.Invite refers to the
     * field and not the class.
     */
    @Expose
    @SerializedName("data")
    Invite Invite;

    public Invite getInvite() {
        return Invite;
    }

    public void setInvite(Invite invite) {
        this.Invite = invite;
    }
}
