/*
 * Stores and reads string settings in one private SharedPreferences file; getInfo and getData
 * differ only in the default they return for a missing key.
 */
package com.cyberia.test.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储，所有值都以字符串存在同一个文件里。
 */
public class SharepreferenceUtils {

    public static final String NAME = "rubbish_config";

    public static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putInfo(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // read right after sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 没存过时返回 ""。
     */
    public static String getInfo(String key, Context context) {
        return sp(context).getString(key, "");
    }

    /**
     * 没存过时返回 "1"(如 "first"：第一次启动)。
     */
    public static String getData(String key, Context context) {
        return sp(context).getString(key, "1");
    }
}
