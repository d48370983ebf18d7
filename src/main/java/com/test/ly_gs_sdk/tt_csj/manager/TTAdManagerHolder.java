/*
 * Starts the TTAdSdk on the first getInstance call, using the appId and name from the static map.
 */
package com.test.ly_gs_sdk.tt_csj.manager;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 穿山甲 SDK 入口。setMap 给出 appId 和 name(应用名)，第一次 getInstance 时用它们初始化 SDK，只初始化一次。
 */
public class TTAdManagerHolder {
    public static Map<String, String> map = new HashMap<>();
    public static boolean sInit;

    /**
     * Replaces the static map shared by all callers; only a map set before the first getInstance
     * is used.
     */
    public void setMap(Map<String, String> map) {
        TTAdManagerHolder.map = map;
    }

    public static TTAdManager getInstance(Context context) {
        if (!sInit) {
            TTAdSdk.init(context.getApplicationContext(), map.get("appId"), map.get("name"));
            sInit = true;
        }
        return TTAdSdk.getAdManager();
    }
}
