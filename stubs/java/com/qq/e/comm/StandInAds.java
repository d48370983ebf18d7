// Stand-in for the GDT ad SDK (com.qq.e): written for this project from its callers; not the library's code.
package com.qq.e.comm;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shared by the com.qq.e stand-ins. Loads answer "no ad" unless the system property
 * stubs.ads.fill is "true"; then they fill with a plain view ad. Every callback is posted on the
 * main thread, after the loading call has returned.
 */
public final class StandInAds {
    public static final String FILL_PROPERTY = "stubs.ads.fill";
    public static final int NO_AD_CODE = 5004;
    public static final String NO_AD_MSG = "没有广告";

    private StandInAds() {
    }

    public static boolean fill() {
        return Boolean.getBoolean(FILL_PROPERTY);
    }

    public static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** The plain ad: the text 广告 on a solid background. */
    public static TextView adView(Context context, int minHeightPx) {
        TextView tv = new TextView(context);
        tv.setText("广告");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0xFF3A7BD5);
        tv.setMinHeight(minHeightPx);
        return tv;
    }
}
