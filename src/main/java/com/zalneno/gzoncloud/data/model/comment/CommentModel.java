/*
 * Reply wrapper whose "data" object becomes one Comment; getComment returns null when "data" is
 * missing.
 */
package com.zalneno.gzoncloud.data.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

public class CommentModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private Comment comment;

    public Comment getComment() {
        return comment;
    }
}
