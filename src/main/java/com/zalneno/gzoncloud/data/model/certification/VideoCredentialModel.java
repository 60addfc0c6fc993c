/*
 * Response wrapper mapping the "data" object onto a VideoCredential, with plain accessors and no
 * checks, so a missing or null "data" member comes back as null.
 */
package com.zalneno.gzoncloud.data.model.certification;

import com.selratra.pagelement.model.base.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VideoCredentialModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private VideoCredential videoCredential;

    public VideoCredential getVideoCredential() {
        return videoCredential;
    }

    public void setVideoCredential(VideoCredential videoCredential) {
        this.videoCredential = videoCredential;
    }
}
