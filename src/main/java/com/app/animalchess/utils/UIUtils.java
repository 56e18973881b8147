/*
 * Converts between pixels and dp using the display density of the given context.
 */
package com.app.animalchess.utils;

import android.content.Context;

/**
 * Screen size and dp/px conversions.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 1080 px wide at density 3.0 gives 360 dp.
        return context.getResources().getDisplayMetrics().widthPixels / density;
    }

    public static int px2dip(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest whole number: 100 px at
        // 3.0 gives 33, 101 px gives 34.
        return (int) (pxValue / density + 0.5f);
    }
}
