/*
 * Returns the app's display label through PackageManager, or an empty string on any failure;
 * InforADManager and NewInfoAdManager pass the result as the app name for starting the TTAdSdk.
 */
package com.cyberia.test.utils.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public class AppUtils {

    /**
     * 应用名称(清单里的 label)，读不到时返回 ""
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
