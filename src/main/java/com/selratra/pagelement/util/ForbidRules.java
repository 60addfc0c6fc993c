/*
 * Process-wide static state: a list of forbidden-URL rules, a lunar date string, the two rule
 * names and one shared Gson, all in public fields that any code can overwrite.
 */
package com.selratra.pagelement.util;

import com.selratra.pagelement.model.page.Forbid;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ForbidRules {

    public static List<Forbid> forbidRules;//页面模块中返回的禁访问规则
    public static String lunarText;//农历月份和日期
    public static String RULE_MATCH = "match";
    public static String RULE_CONTAINS = "contains";

    //-----------------Gson操作----------------------
    public static Gson gson;

    static {
        // With these starting values, WeatherView and isUrlForbidden read an empty string and an
        // empty list, not null, until other values are stored.
        lunarText = "";
        forbidRules = new ArrayList<>();
    }

    public static Gson getGson(){
        // The Gson is created on the first call and reused afterwards.
        if(gson == null)
            gson = new Gson();
        return gson;
    }
}
