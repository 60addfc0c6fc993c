/*
 * Builds one Retrofit-backed ApiService lazily and hands the same instance to every caller; it
 * uses the shared HTTP client from SessionManager and the shared Gson instance.
 */
package com.zalneno.gzoncloud.data.api;

import com.zalneno.gzoncloud.R;
import com.zalneno.gzoncloud.core.AndroidApplication;
import com.zalneno.gzoncloud.core.SessionManager;
import com.zalneno.gzoncloud.view.common.AppConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 服务端接口客户端，地址取自设置 api_base_url（系统属性 api.base.url 优先）
 */
public class ApiClient {
    private static ApiService service;

    /**
     * The method is synchronized so that two threads arriving first cannot build two services. The
     * base URL is read only on the first call, so later changes to the property or the resource
     * are ignored.
     */
    public static synchronized ApiService getService() {
        if (service == null) {
            String baseUrl = System.getProperty("api.base.url",
                    AndroidApplication.getInstance().getString(R.string.api_base_url));
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(SessionManager.createHttpClient())
                    .addConverterFactory(GsonConverterFactory.create(AppConstants.gson))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return service;
    }
}
