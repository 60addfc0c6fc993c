/*
 * Both helpers read the display metrics from the Context's resources on every call.
 */
package com.selratra.pagelement.util;

import android.content.Context;

/**
 * Screen sizes for laying out page elements.
 */
public class ScreenUtils {

    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
