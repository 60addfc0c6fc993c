// Stand-in for the Xiaomi MiPush client: there is no push service here, so registration, topics and aliases are only recorded on the device.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class MiPushClient {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    /**
     * Only the app id is stored here; appKey is ignored, and no register result is ever sent to a
     * PushMessageReceiver as MiPush would send one.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        prefs(context).edit().putString("app_id", appId).apply();
    }

    public static void subscribe(Context context, String topic, String category) {
        record(context, "topics", topic, true);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        record(context, "topics", topic, false);
    }

    public static void setAlias(Context context, String alias, String category) {
        record(context, "aliases", alias, true);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        record(context, "aliases", alias, false);
    }

    private static void record(Context context, String key, String value, boolean add) {
        // An empty topic or alias is not one the service would accept.
        if (value == null || value.isEmpty()) {
            return;
        }
        Set<String> values = new HashSet<>(prefs(context).getStringSet(key, new HashSet<String>()));
        if (add) {
            values.add(value);
        } else {
            values.remove(value);
        }
        prefs(context).edit().putStringSet(key, values).apply();
    }
}
