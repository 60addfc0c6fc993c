// Stand-in for the MiPush message: the extras of a pushed message and whether it came as a notification.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private final Map<String, String> extra;
    private final boolean notified;

    /**
     * Unlike MiPush's, this message has no content, title or description.
     */
    public MiPushMessage(Map<String, String> extra, boolean notified) {
        this.extra = extra;
        this.notified = notified;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public boolean isNotified() {
        return notified;
    }

    @Override
    public String toString() {
        return "MiPushMessage{extra=" + extra + ", notified=" + notified + "}";
    }
}
