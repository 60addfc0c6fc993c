package com.selratra.pagelement.util;

import android.content.Context;

import com.selratra.pagelement.model.page.ElementsConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ElementsUtils {


    /**
     * Null, empty or syntactically bad JSON falls back to a default ElementsConfig.
     */
    public static ElementsConfig parseElementsConfig(String json){
        Gson gson = ForbidRules.getGson();
        ElementsConfig config = new ElementsConfig();
        if (json != null && !json.isEmpty()) {
            try {
                config = gson.fromJson(json, ElementsConfig.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    //计算左右宽度均分，item之间的间距：10dp
    public static int calcItemWidth(Context context, int ratio, int total) {
        int padding = ScreenUtils.dip2px(context, 10);
        // Two columns with three 10dp gaps. E.g. screen 1080px, padding 30px: (1080-90)/2 = 495
        // (int division), and ratio 1 of total 2 gives 247.
        return (int) ((ScreenUtils.getScreenWidth(context) - 3 * padding) / 2 * ((float) ratio / (float) total));
    }
    //计算全屏宽度
    public static int calcFullWidth(Context context, int ratio, int total) {
        return (int) ((float) ScreenUtils.getScreenWidth(context) * ((float) ratio / (float) total));
    }
    //计算带边距宽度
    public static int calcWidthWithPadding(Context context, int ratio, int total) {
        // Takes 20dp off the screen width, then scales by ratio/total.
        return (int) ((float) (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 20)) * ((float) ratio / (float) total));
    }
}
