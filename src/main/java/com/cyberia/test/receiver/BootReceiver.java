/*
 * Handles package-added broadcasts by replaying ad report URLs kept in shared preferences: first
 * the install list, then it opens the new package in a new task, then the start list. Each list is
 * a count under key + "Size" and URLs under key + "0" up to key + (count - 1), where key is the
 * prefix plus "installed" or "start". Time and click id placeholders are filled in and each
 * parsable URL is sent as a GET enqueued on OkHttp's background threads, so onReceive returns
 * before any reply.
 */
package com.cyberia.test.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.cyberia.test.utils.SharepreferenceUtils;

import java.io.IOException;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广告 App 安装完成：发送 AdUtils.installAPK 存下的安装完成上报(前缀 + installedSize / installed<i>)，
 * 打开这个 App，再发送启动上报(前缀 + startSize / start<i>)。
 * 前缀：开屏 splash_(本类)，横幅 banner_(BootReceiver1)，信息流 infor_(BootReceiver2)。
 */
public class BootReceiver extends BroadcastReceiver {

    /**
     * Set through the constructor; it namespaces the preference keys so each ad placement keeps
     * its own report lists.
     */
    public String prefix;

    /**
     * A no-argument constructor is required for a receiver the system instantiates; this one uses
     * the splash_ prefix.
     */
    public BootReceiver() {
        this("splash_");
    }

    public BootReceiver(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions and broadcasts without a data URI are ignored, since the package name
        // comes from that URI.
        if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || intent.getData() == null) {
            return;
        }
        // For a package: URI the scheme-specific part is the bare package name.
        String packageName = intent.getData().getSchemeSpecificPart();
        Log.i("lzm", "安装完成：" + packageName);
        sendReports(context, prefix + "installed");
        // getLaunchIntentForPackage returns null for a package without a launcher activity; then
        // nothing is opened but the start reports are still sent.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            // Required because startActivity is called from a receiver context, which has no task
            // of its own.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
        sendReports(context, prefix + "start");
    }

    /**
     * 逐条 GET 发送 key + i (i < key + "Size") 下存的上报地址。
     */
    public void sendReports(Context context, String key) {
        int size;
        try {
            // A count that is not a number makes parseInt throw, and nothing is sent for this key;
            // parseInt throws the same for null. For example a stored "2" sends key0 and key1.
            size = Integer.parseInt(SharepreferenceUtils.getInfo(key + "Size", context));
        } catch (NumberFormatException e) {
            return;
        }
        String userAgent = SharepreferenceUtils.getInfo("userAgent", context);
        String clickId = SharepreferenceUtils.getInfo("clickId", context);
        // One client serves the whole batch; the loop only enqueues, so this method returns before
        // any request finishes.
        OkHttpClient client = new OkHttpClient();
        for (int i = 0; i < size; i++) {
            String url = SharepreferenceUtils.getInfo(key + i, context);
            // Entries OkHttp cannot parse as an http or https URL are skipped without stopping the
            // loop.
            if (HttpUrl.parse(url) == null) {
                continue;
            }
            // Taken per URL in epoch milliseconds; start and end placeholders both get this same
            // value.
            String time = "" + new Date().getTime();
            url = url.replace("__TIME_START__", time).replace("__TIME_END__", time);
            // With no stored click id, __CLICK_ID__ stays in the URL unchanged.
            if (!TextUtils.isEmpty(clickId)) {
                url = url.replace("__CLICK_ID__", clickId);
            }
            Request.Builder builder = new Request.Builder().url(url).get();
            // The stored user agent, when present, replaces OkHttp's default header.
            if (!TextUtils.isEmpty(userAgent)) {
                builder.header("User-Agent", userAgent);
            }
            Log.i("okhttp上报-" + key, url);
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("lzm", "上报失败：" + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Closing the response releases its connection; the status code is not
                    // inspected.
                    response.close();
                }
            });
        }
    }
}
