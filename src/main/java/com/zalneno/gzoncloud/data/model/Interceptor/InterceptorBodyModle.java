/*
 * Gson target with only two string getters, target and link, kept exactly as sent; either one is
 * null when its key is missing.
 */
package com.zalneno.gzoncloud.data.model.Interceptor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a reply the interceptor acts on (custom code 803): where the app is to go, as a push
 * message names it (view.common.AppRouter.navigate).
 */
public class InterceptorBodyModle {
    @Expose
    @SerializedName("target")
    private String target;
    @Expose
    @SerializedName("link")
    private String link;

    public String getTarget() {
        return target;
    }

    public String getLink() {
        return link;
    }
}
