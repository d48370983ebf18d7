// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): written for this project from its callers;
// not the library's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * init once with the app's id and name, then getAdManager.
 */
public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, String appId, String appName) {
        if (manager == null) {
            manager = new TTAdManager();
        }
    }

    /** null before init. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
