/*
 * Unbound service that, when the app's task is removed, stamps AppConfig.appEndTime with the
 * current time and posts a JSON snapshot of user, device, version, session-time and location
 * fields from AppConfig to the collect endpoint's /user_base path. The request runs asynchronously
 * on the shared AppConstants.httpClient. The service stops itself once the call fails or gets a
 * response.
 */
package com.zalneno.gzoncloud.view.service;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.blankj.utilcode.util.TimeUtils;
import com.zalneno.gzoncloud.view.common.AppConfig;
import com.zalneno.gzoncloud.view.common.AppConstants;
import com.google.gson.JsonObject;

import java.io.IOException;

public class CollectService extends Service {

    String logTag="collect:";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only works when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e(logTag,"TaskRemoved");
        // The upload is triggered only here, so data is sent only when the task is removed while
        // this service is running.
        uploadUserInfo();
    }

    public void uploadUserInfo() {
        // The end time is written back into the shared AppConfig before the JSON is built, so the
        // payload and later readers see the same value.
        AppConfig.appEndTime= TimeUtils.getNowString();
        String url=AppConfig.collectUrl+"/user_base";
        JsonObject object =new JsonObject();
        object.addProperty("user_id",AppConfig.userId);
        object.addProperty("device_id",AppConfig.deviceId);
        object.addProperty("isadd_user",AppConfig.isAddUser);
        object.addProperty("app_brand", AppConfig.appBrand);
        object.addProperty("app_device_model", AppConfig.appDeviceModel);
        object.addProperty("app_os", AppConfig.appOs);
        object.addProperty("app_os_version", AppConfig.appOsVersion);
        object.addProperty("app_version", AppConfig.appVersion);
        object.addProperty("app_start_time", AppConfig.appStartTime);
        object.addProperty("app_end_time",AppConfig.appEndTime);
        object.addProperty("app_lat",AppConfig.appLat);
        object.addProperty("app_lon",AppConfig.appLon);
        Log.e(logTag,object.toString());
        RequestBody body = RequestBody.create(AppConstants.JSON_MEDIA_TYPE, object.toString());
        //开始请求
        final Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // enqueue returns at once; the callbacks run later on an OkHttp thread, and stopSelf is
        // called from there.
        AppConstants.httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(logTag,"fail");
                stopSelf();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e(logTag,"true");
                // The body is never read; closing the response releases its connection before the
                // service stops.
                response.close();
                stopSelf();
            }
        });
    }
}
