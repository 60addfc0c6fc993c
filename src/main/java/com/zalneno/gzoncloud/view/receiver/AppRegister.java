/*
 * Broadcast receiver that, for any intent it receives, registers the app with the WeChat SDK under
 * a fixed app id and logs the result.
 */
package com.zalneno.gzoncloud.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
    private static final String logTag = "微信支付注册>>>>>>>>>";

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        Log.i(logTag,""+WXAPIFactory.createWXAPI(context, null).registerApp("YOUR_WX_APP_ID"));
    }
}
