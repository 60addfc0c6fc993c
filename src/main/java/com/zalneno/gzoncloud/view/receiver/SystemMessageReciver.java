/*
 * Handles Xiaomi push callbacks. Pass-through messages and clicked notifications that carry a
 * "target" extra are routed through AppRouter.navigate, along with their optional "link". Command
 * results with a result code of 0 copy their first one or two arguments into instance fields such
 * as regId, alias, topic and the accept-time window. Notifications that merely arrive are only
 * logged.
 */
package com.zalneno.gzoncloud.view.receiver;

import android.content.Context;
import android.util.Log;

import com.zalneno.gzoncloud.view.common.AppRouter;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class SystemMessageReciver extends PushMessageReceiver {
    private String regId;
    private String alias;
    private String appKey;
    private String regSecret;
    private String topic;
    private String deviceName;
    private String acceptStartTime;
    private String acceptEndTime;
    private String pendingTopic;
    private long unsetMarker = -1;
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.v("receive", "onReceivePassThroughMessage is called. " + message.toString());
        // 消息格式：{"target":"","link":""}
        if (message.getExtra() != null && message.getExtra().get("target") != null) {
            // Only a non-null "target" triggers navigation; "link" may be absent and is then
            // passed on as null.
            String link = message.getExtra().get("link");
            AppRouter.navigate(context, message.getExtra().get("target"), link);
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Log.v("receive", "onNotificationMessageClicked is called.  " + message.toString());
        // Uses the same routing rule as pass-through messages, so tapping a notification and
        // receiving a silent message lead to the same destination.
        if (message.getExtra() != null && message.getExtra().get("target") != null) {
            String link = message.getExtra().get("link");
            AppRouter.navigate(context, message.getExtra().get("target"), link);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.v("receive", "onNotificationMessageArrived is called. " + message.toString());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        Log.v("receive", "onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Guards against a null or short argument list: a register result with one argument gives
        // cmdArg1 = the id and cmdArg2 = null, while accept-time with [start, end] fills both.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // Only a result code of 0 updates a field; any other code leaves the previously stored
            // value untouched.
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                acceptStartTime = cmdArg1;
                acceptEndTime = cmdArg2;
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        Log.v("receive", "onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        // Registration results reach regId through this callback as well as through
        // onCommandResult, with the same success check.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                regId = cmdArg1;
            }
        }
    }
}
