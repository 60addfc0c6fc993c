/*
 * Reply wrapper whose "data" object becomes one Messages page; getMessages returns null when
 * "data" is missing.
 */
package com.zalneno.gzoncloud.data.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selratra.pagelement.model.base.BaseModel;

public class MessagesModel extends BaseModel {
    @Expose
    @SerializedName("data")
    private Messages messages;

    public Messages getMessages() {
        return messages;
    }
}
