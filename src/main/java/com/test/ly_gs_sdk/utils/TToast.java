/*
 * Shows a toast built on the passed context's application context; the two-argument form uses
 * LENGTH_SHORT.
 */
package com.test.ly_gs_sdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示；context 为 null 时不提示
 */
public class TToast {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
