package com.zalneno.gzoncloud.view.common;

import okhttp3.Response;

import com.zalneno.gzoncloud.data.model.Interceptor.InterceptorBodyModle;
import com.zalneno.gzoncloud.data.model.base.BodyResponse;
import com.google.gson.Gson;

import java.io.IOException;

public class ResponseParser {

    /**
     * Consumes the response body, which can be read only once. Returns null on IOException. Gson
     * parse errors are not caught.
     */
    public static BodyResponse parseBodyResponse(Response response) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(response.h().string(), BodyResponse.class);
        } catch (IOException e) {
            com.google.a.a.a.a.a.a_2.b(e);
        }
        return null;
    }

    /**
     * Same contract as parseBodyResponse: the body is consumed and null is returned on
     * IOException.
     */
    public static InterceptorBodyModle parseInterceptorBody(Response response) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(response.h().string(), InterceptorBodyModle.class);
        } catch (IOException e) {
            com.google.a.a.a.a.a.a_2.b(e);
        }
        return null;
    }
}
