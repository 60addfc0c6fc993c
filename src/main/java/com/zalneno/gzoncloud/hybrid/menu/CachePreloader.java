/*
 * Starts background preloading of a page by packing its URL, and a header map if one is given,
 * into an Intent for CachePreLoadService. A null context or an empty URL returns without starting
 * anything, and a null header map leaves the header extra absent.
 */
package com.zalneno.gzoncloud.hybrid.menu;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zalneno.gzoncloud.view.service.CachePreLoadService;

import java.util.HashMap;

/**
 * The type Cache preloader.
 * 预加载模块
 */
public class CachePreloader {
    /**
     * Start preload.
     *
     * @param context 上下文
     * @param url     预加载的URL
     * @param header  请求头
     */
    public static void startPreload(Context context, String url, HashMap<String, String> header) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, CachePreLoadService.class);
        intent.putExtra("preload_url_key", url);
        if (header != null) {
            intent.putExtra("preload_url_key_header", header);
        }
        context.startService(intent);
    }
}
