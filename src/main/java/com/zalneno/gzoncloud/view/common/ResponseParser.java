package com.zalneno.gzoncloud.view.common;

import okhttp3.Response;

import com.zalneno.gzoncloud.data.model.Interceptor.InterceptorBodyModle;
import com.zalneno.gzoncloud.data.model.base.BodyResponse;
import com.google.gson.Gson;

import java.io.IOException;

public class ResponseParser {

    /**
     * Reads a copy of the response body, so the caller can still read the body itself. Returns
     * null on IOException. Gson parse errors are not caught.
     */
    public static BodyResponse parseBodyResponse(Response response) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(response.peekBody(Long.MAX_VALUE).string(), BodyResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same contract as parseBodyResponse: the body stays readable and null is returned on
     * IOException.
     */
    public static InterceptorBodyModle parseInterceptorBody(Response response) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(response.peekBody(Long.MAX_VALUE).string(), InterceptorBodyModle.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
