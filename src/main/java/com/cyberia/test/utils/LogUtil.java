/*
 * Writes error-level messages to the Android log under the single tag "rubbish".
 */
package com.cyberia.test.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtil {

    public static final String TAG = "rubbish";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
