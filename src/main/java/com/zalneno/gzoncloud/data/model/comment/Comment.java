/*
 * Gson target for one comment. star stays a string, so code that shows it as a rating must parse
 * it; for example, Integer.parseInt("4") gives 4. A null star means none was sent.
 */
package com.zalneno.gzoncloud.data.model.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's comment on an app; "star" is "1" to "5".
 */
public class Comment {
    @Expose
    @SerializedName("appCommentId")
    private String appCommentId;
    @Expose
    @SerializedName("star")
    private String star;
    @Expose
    @SerializedName("content")
    private String content;

    public String getAppCommentId() {
        return appCommentId;
    }

    public String getStar() {
        return star;
    }

    public String getContent() {
        return content;
    }
}
