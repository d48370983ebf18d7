/*
 * Returns the screen width or height in pixels, read from the stored context's display metrics.
 */
package com.cyberia.test.utils.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸(像素)
 */
public class ScreenUtil {
    public Context context;

    public ScreenUtil(Context context) {
        this.context = context;
    }

    /**
     * "width" 返回屏幕宽，"height" 返回屏幕高，其他为 0
     */
    public int getScreenSize(String type) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The comparison is exact and null-safe, so null or "Width" returns 0.
        if ("width".equals(type)) {
            return dm.widthPixels;
        } else if ("height".equals(type)) {
            return dm.heightPixels;
        }
        return 0;
    }
}
