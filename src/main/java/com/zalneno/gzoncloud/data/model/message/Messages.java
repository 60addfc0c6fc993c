/*
 * Gson target for one page of messages. When isEnd is false, more pages follow; a missing end key
 * reads as false, and messages is null rather than empty when absent.
 */
package com.zalneno.gzoncloud.data.model.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of messages; "end" is true on the last page.
 */
public class Messages {
    @Expose
    @SerializedName("end")
    private boolean end;
    @Expose
    @SerializedName("page")
    private int page;
    @Expose
    @SerializedName("messages")
    private List<Message> messages;

    public boolean isEnd() {
        return end;
    }

    public int getPage() {
        return page;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
