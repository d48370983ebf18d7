/*
 * Builds ad request payloads from app, device and ad-slot data, looks up the device IP for them,
 * downloads and installs advertised APKs, and sends tracking reports at each stage. An instance
 * from getInstance holds the Activity plus state the methods share: the cached user agent, the
 * download folder and file name, the IP lookup index and the install receivers. installAPK reads
 * mSavePath and mApkName, so it depends on downloadAPK having set them first. IP lookups always
 * end in a Handler message with what 17, carrying the IP string or null. Tracking goes through
 * requestType, which picks a track by stage type and sends it as GET or POST, or through
 * listSendAd when the caller passes explicit URL lists.
 */
package com.cyberia.test.utils.ad;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.cyberia.test.presenter.AdPresenter;
import com.cyberia.test.receiver.BootReceiver;
import com.cyberia.test.receiver.BootReceiver1;
import com.cyberia.test.receiver.BootReceiver2;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.ui.bean.ad.AdSplashData;
import com.cyberia.test.ui.bean.ad.SplashAd;
import com.cyberia.test.utils.Constants;
import com.cyberia.test.utils.DensityUtil;
import com.cyberia.test.utils.LogUtil;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.cyberia.test.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Each instance keeps per-download and per-lookup state in public fields, so one instance should
 * drive a single flow at a time.
 */
public class AdUtils {

    /**
     * The download thread reads this flag on every loop pass. Setting it true stops the loop
     * without the download-finished report, the install step or a completion notification.
     */
    public boolean mIsCancel = false;
    /**
     * Percentage of bytes read against the server's content length, recomputed for every 1024-byte
     * chunk.
     */
    public int mProgress;
    /**
     * Set by the download thread to the external-storage folder. Stays null until downloadAPK has
     * run, and installAPK reads it to find the file.
     */
    public String mSavePath;
    /**
     * Overwritten with a timestamp name when each download starts. The initial value only matters
     * if installAPK runs before any download.
     */
    public String mApkName = "ljfl_down.apk";
    /**
     * Used for system services, WebView creation, toasts, starting intents and receiver
     * registration. Only getInstance sets it.
     */
    public Activity activity;

    /**
     * The WebView user agent. Both ad requests refresh it, and each sender fills it lazily when it
     * is still empty.
     */
    public String useragent;

    /**
     * Pattern gives 14 digits from year to second, so two downloads started in the same second get
     * the same file name.
     */
    public SimpleDateFormat sdf =  new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Returns a new instance on every call rather than a shared one. Fields such as ipPos and the
     * receivers therefore do not carry over between callers.
     */
    public static AdUtils getInstance(Activity activity)
    {
        // No other setup happens here, so activity is the only field set before the first method
        // call.
        AdUtils adUtils =new AdUtils();
        adUtils.activity =activity;
        return adUtils;
    }
    /**
     * Index of the next lookup URL in Constants.requestIps. Every attempt increments it, and
     * retries pass ipPos instead of pos + 1. Retries only follow on from pos when the caller
     * starts with pos equal to ipPos; with pos 0 on a fresh instance, the URLs are tried as 0, 1,
     * 2 and so on.
     */
    public int ipPos =0;
    //每种广告只注册一个安装广播(上报地址取最近存下的)
    public BootReceiver mBootReceiver, mBootReceiver1, mBootReceiver2;
    /**
     * 获取当前网络IP
     */
    public void getNetIp(final int pos,final Handler handler) {
        // Picks the lookup by the active network type. The Wi-Fi path answers asynchronously on a
        // worker thread; the other paths post their message before returning.
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no connected network the message carries null, and the ad request methods then
        // leave out the ip property.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Message message = new Message();
            message.obj = null;
            message.what = 17;
            handler.sendMessage(message);
        } else {
            // On mobile data, the first non-loopback IPv4 address found on any interface is
            // reported.
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface networkInterface = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                Message message = new Message();
                                message.obj = inetAddress.getHostAddress();
                                message.what = 17;
                                handler.sendMessage(message);
                                return;
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
                // Reached when no IPv4 address was found or the interface scan threw. The empty
                // message has a null obj, matching the no-IP case.
                handler.sendEmptyMessage(17);
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                // Wi-Fi asks remote lookup services in turn instead of reading the interfaces.
                getWifiIp(pos,handler);
            }
            else if(networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET){
                Message message = new Message();
                // Ethernet takes whatever Utils.getLocalIp returns as the obj.
                message.obj =  Utils.getLocalIp();
                message.what = 17;
                handler.sendMessage(message);
            }
            else {
                // Any other connection type reports null.
                Message message = new Message();
                message.obj = null;
                message.what = 17;
                handler.sendMessage(message);
            }

        }
    }

    /**
     * 获取当前WI-FI网络IP
     */
    public void getWifiIp(final int pos,final Handler mHandler) {
        // Each attempt runs on a new thread. A retry calls getWifiIp again, which starts another
        // thread, so the current thread ends after handing off.
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {

                    // 1.请求Url
                    if(pos>=Constants.requestIps.length){
                        Message message = new Message();
                        message.obj = null;
                        message.what = 17;
                        mHandler.sendMessage(message);
                        return ;
                    }
                    String requestUrl = Constants.requestIps[pos];
                    // Advanced before the request so that every failure path below retries with
                    // the next URL.
                    ipPos++;
                    // 2.请求
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(requestUrl).openConnection();
                    // Turns off response caching so each lookup goes to the server.
                    httpURLConnection.setUseCaches(false);
                    // 3.设置请求方式
                    httpURLConnection.setRequestMethod("GET");
                    // 4.设置请求头信息
                    httpURLConnection.setRequestProperty("user-agent", "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36");

                    // 5.获取响应状态码 200请求成功
                    if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        // 6.获取响应的流
                        InputStream inputStream = httpURLConnection.getInputStream();
                        // 7.读取流的内容
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                        // The body is read line by line, and the newlines added here are stripped
                        // again before the length test.
                        String temp = null;
                        StringBuilder stringBuilder = new StringBuilder();
                        while ((temp = bufferedReader.readLine()) != null) {
                            stringBuilder.append(temp + "\n");
                        }
                        bufferedReader.close();
                        // 8.判断是否为IP
                        if (stringBuilder.toString().replaceAll("\n", "").length() > 15) {
                            // Bodies over 15 characters after newline removal are parsed as JSON,
                            // and shorter ones are taken as a bare address. A 20-character
                            // non-JSON body throws here and falls to the catch, which tries the
                            // next URL.
                            JSONObject jsonObject = new JSONObject(stringBuilder.toString());
                            // Two JSON shapes are accepted: one with a code field, where "0" means
                            // success and the address is in data.ip, and one with ip at the top
                            // level.
                            if (jsonObject.has("code")) {
                                String codeValue = jsonObject.getString("code");
                                LogUtil.e("提示："+stringBuilder.toString());
                                // The code is compared as text; Android's org.json getString turns
                                // a numeric 0 into "0", so it also matches.
                                if (codeValue.equals("0")) {
                                    JSONObject jsonValue = jsonObject.getJSONObject("data");
                                    // 9.获取IP
                                    String ip = jsonValue.getString("ip");
                                    Message message = new Message();
                                    message.obj = ip;
                                    message.what = 17;
                                    mHandler.sendMessage(message);
                                    Log.e("提示", "您的IP地址是：" + ip);
                                } else {
                                    Log.e("提示", "IP接口异常，无法获取IP地址！");
                                    // A non-zero code moves on to the next lookup URL.
                                    getWifiIp(ipPos,mHandler);
                                }
                            } else {
                                if(jsonObject.has("ip")){
                                    String ip = jsonObject.getString("ip");
                                    Message message = new Message();
                                    message.obj = ip;
                                    message.what = 17;
                                    mHandler.sendMessage(message);
                                    Log.e("提示", "您的IP地址是：" + ip);
                                } else {
                                    // JSON with neither a code nor an ip field also moves on to
                                    // the next URL.
                                    getWifiIp(ipPos,mHandler);
                                }
                            }
                        } else {
                            String ip = stringBuilder.toString().replaceAll("\n", "");
                            Message message = new Message();
                            message.obj = ip;
                            message.what = 17;
                            mHandler.sendMessage(message);
                            Log.e("提示", "您的IP地址是：" + ip);

                        }

                    } else {
                        // 7.提示信息
                        Log.e("提示", "网络连接异常，无法获取IP地址！");
                        // A non-200 status tries the next URL, and the retry starts before this
                        // connection is disconnected.
                        getWifiIp(ipPos,mHandler);
                    }
                    // Only reached when no exception was thrown above.
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    Log.e("提示", "获取IP地址时出现异常，异常信息是：" + e.toString());
                    // Any failure, including network errors, bad JSON or a missing data object,
                    // moves on to the next URL until the list runs out.
                    getWifiIp(ipPos,mHandler);
                }
            }
        }).start();
    }

    /**
     * 开屏广告请求
     */
    public void requestSplashAd(String ip,AdPresenter adPresenter){
        // Builds three nested JSON objects (app, device, slot) plus top-level request fields, then
        // passes the whole payload to the presenter. The splash slot uses adType "3", and its size
        // and position come from SplashAd.
        AdSplashData adSplashData =new SplashAd();
        JsonObject appInfo =new JsonObject();
        // Fixed app id for the splash slot. requestInforAd sends a different one.
        appInfo.addProperty("appId","1569735557");
        appInfo.addProperty("appName",adSplashData.getAppName(activity));
        appInfo.addProperty("packageName",adSplashData.getPackgeName(activity));
        appInfo.addProperty("version",adSplashData.getVersion());
        appInfo.addProperty("storeUrl",adSplashData.getStoreUrl());


        JsonObject deviceInfo =new JsonObject();
        deviceInfo.addProperty("deviceId",adSplashData.getDeviceId(activity));
        deviceInfo.addProperty("imei",adSplashData.getImei(activity));
        // IMSI, MAC, pixel density and operator come from MacUtil. pixel and operatorType appear
        // only in this request, not in the information-feed one.
        deviceInfo.addProperty("imsi",MacUtil.getIMSI(activity));
        deviceInfo.addProperty("deviceType",adSplashData.getDeviceType());
        deviceInfo.addProperty("os",adSplashData.getOs());
        deviceInfo.addProperty("osVersion",adSplashData.getOsVersion());
        deviceInfo.addProperty("vendor",adSplashData.getVendor());
        deviceInfo.addProperty("model",adSplashData.getModel());
        deviceInfo.addProperty("language",adSplashData.getLanguage());
        deviceInfo.addProperty("connType",adSplashData.getConnType(activity));
        deviceInfo.addProperty("screenWidth",adSplashData.getScreenWidth(activity));
        deviceInfo.addProperty("screenHeight",adSplashData.getScreenHeight(activity));
        deviceInfo.addProperty("mac",MacUtil.getMacAddress(activity));
        deviceInfo.addProperty("pixel",MacUtil.getDpi(activity));
        deviceInfo.addProperty("operatorType",MacUtil.getOperator(activity));


        JsonObject adSlotInfo =new JsonObject();
        adSlotInfo.addProperty("adType","3");
        adSlotInfo.addProperty("position",adSplashData.getPosition());
        adSlotInfo.addProperty("width",adSplashData.getWidth());
        adSlotInfo.addProperty("height",adSplashData.getHeight());

        JsonObject requestJson =new JsonObject();
        // A WebView is created only to read the system user agent. Creating one needs the UI
        // thread, so this method has to be called there.
        WebView webView = new WebView(activity);
        useragent = webView.getSettings().getUserAgentString();
        requestJson.addProperty("userAgent",useragent);
        requestJson.addProperty("requestId",adSplashData.getRequestId());
        requestJson.addProperty("apiVersion",adSplashData.getApiVersion());
        // An empty or null IP, as posted for a missing network, simply leaves the field out.
        if(!TextUtils.isEmpty(ip))
            requestJson.addProperty("ip",ip);
        // Both ad requests send the same fixed channelId.
        requestJson.addProperty("channelId",21);
        requestJson.add("appInfoParam",appInfo);
        requestJson.add("deviceInfoParam",deviceInfo);
        requestJson.add("adSlotInfoParam",adSlotInfo);

        // The payload, and the useragent field update, are built before this check, so a null
        // presenter still refreshes useragent but sends nothing.
        if(adPresenter==null){
            return;
        }
        adPresenter.requestAd(requestJson);
        Log.v("请求数据",requestJson.toString());
    }

    /**
     * 资讯广告请求
     */
    public void requestInforAd(String ip,AdPresenter adPresenter){
        // Same payload as requestSplashAd, except for its own app id, adType "2", position "3" and
        // a slot size worked out from the screen. It has no pixel or operatorType fields.
        AdSplashData adSplashData =new SplashAd();
        JsonObject appInfo =new JsonObject();
        appInfo.addProperty("appId","1569735543");
        appInfo.addProperty("appName",adSplashData.getAppName(activity));
        appInfo.addProperty("packageName",adSplashData.getPackgeName(activity));
        appInfo.addProperty("version",adSplashData.getVersion());
        appInfo.addProperty("storeUrl",adSplashData.getStoreUrl());


        JsonObject deviceInfo =new JsonObject();
        deviceInfo.addProperty("deviceId",adSplashData.getDeviceId(activity));
        deviceInfo.addProperty("imei",adSplashData.getImei(activity));
        deviceInfo.addProperty("imsi",MacUtil.getIMSI(activity));
        deviceInfo.addProperty("deviceType",adSplashData.getDeviceType());
        deviceInfo.addProperty("os",adSplashData.getOs());
        deviceInfo.addProperty("osVersion",adSplashData.getOsVersion());
        deviceInfo.addProperty("vendor",adSplashData.getVendor());
        deviceInfo.addProperty("model",adSplashData.getModel());
        deviceInfo.addProperty("language",adSplashData.getLanguage());
        deviceInfo.addProperty("connType",adSplashData.getConnType(activity));
        deviceInfo.addProperty("screenWidth",adSplashData.getScreenWidth(activity));
        deviceInfo.addProperty("screenHeight",adSplashData.getScreenHeight(activity));
        deviceInfo.addProperty("mac",MacUtil.getMacAddress(activity));


        JsonObject adSlotInfo =new JsonObject();
        adSlotInfo.addProperty("adType","2");
        adSlotInfo.addProperty("position","3");
        // Slot width is screen width minus 20dp, and height is half that with integer division. If
        // getScreenSize returns 1080 and dp2px returns 60, width is 1020 and height 510.
        adSlotInfo.addProperty("width",new ScreenUtil(activity).getScreenSize("width")- DensityUtil.dp2px(activity,20.0F));
        adSlotInfo.addProperty("height",(new ScreenUtil(activity).getScreenSize("width")- DensityUtil.dp2px(activity,20.0F))/2);

        JsonObject requestJson =new JsonObject();
        WebView webView = new WebView(activity);
        useragent = webView.getSettings().getUserAgentString();
        requestJson.addProperty("userAgent",useragent);
        requestJson.addProperty("requestId",adSplashData.getRequestId());
        requestJson.addProperty("apiVersion",adSplashData.getApiVersion());
        if(!TextUtils.isEmpty(ip))
            requestJson.addProperty("ip",ip);
        requestJson.addProperty("channelId",21);
        requestJson.add("appInfoParam",appInfo);
        requestJson.add("deviceInfoParam",deviceInfo);
        requestJson.add("adSlotInfoParam",adSlotInfo);

        if(adPresenter==null){
            return;
        }
        adPresenter.requestAd(requestJson);
        Log.v("请求数据",requestJson.toString());
    }


    //下载+发包
    public void downloadSend(List<String> downloadList, String clickId, Callback mcallback,NotificationCompat.Builder mBuilder, NotificationManager mNotifyManager,int id,List<AdSlotBean.DataBean.AdsBean.TrackBean> trackList,int up_x,int up_y,final int down_x,final int down_y)
    {
        // The toast needs a Looper thread, and downloadAPK calls this before starting its worker
        // thread.
        Toast.makeText(activity,"开始下载",Toast.LENGTH_SHORT).show();
        // Download-start reporting prefers the explicit URL list. It falls back to track type 3
        // when the list or the callback is null, so a list passed with a null callback goes
        // unused.
        if(downloadList!=null&& mcallback!=null){
            listSendAd(downloadList,clickId,mcallback);
        }
        else{
            requestType(3,trackList, up_x, up_y, down_x, down_y, clickId, mcallback);
        }
        // Resets the notification to a determinate bar at 0 of 100 before any bytes arrive.
        mBuilder.setProgress(100,0,false);
        mNotifyManager.notify(id,mBuilder.build());
    }


    //下载APK
    public void downloadAPK(final String url, final NotificationCompat.Builder mBuilder, final NotificationManager mNotifyManager, final int up_x, final int up_y, final int down_x, final int down_y, final List<String> downloadList, final List<String> downloadedList, final List<String> installList, final List<String> installedList, final List<String> startList, final List<AdSlotBean.DataBean.AdsBean.TrackBean> trackList, final Callback mcallback, final String clickId,final int id) {

        // Start reports and the notification reset run on the caller's thread. Everything after
        // this runs on the worker thread. The notification id is later passed to installAPK as
        // adSlotType, so it also picks the splash (1), banner (2) or information (3) storage keys.
        downloadSend(downloadList, clickId, mcallback,mBuilder,mNotifyManager,id,trackList,up_x, up_y, down_x, down_y);
        Runnable downloadTask = new Runnable() {

            @Override
            public void run() {

                try {

                    // 判断SD卡是否存在，并且是否具有读写权限
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                        // 获得存储卡的路径
                        String sdpath = Environment.getExternalStorageDirectory() + "/";
                        // The folder is created one level below the storage root. mkdir does not
                        // create missing parents, and its result is not checked.
                        mSavePath = sdpath + "lajifenlei";
                        // 判断文件是否存在
                        File file = new File(mSavePath);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // 创建URL
                        URL apkUrl = new URL(url);
                        // 创建连接
                        HttpURLConnection conn = (HttpURLConnection) apkUrl.openConnection();
                        conn.connect();

                        // 获取文件大小
                        InputStream is = conn.getInputStream();
                        // Content length is -1 when the server does not send it, which turns the
                        // bar below into an indeterminate one.
                        int length = conn.getContentLength();

                        // 创建输出流
                        mApkName = sdf.format(new Date())+".apk";
                        File apkFile = new File(mSavePath, mApkName);
                        FileOutputStream fos = new FileOutputStream(apkFile);
                        int downloadedBytes = 0;
                        byte[] buf = new byte[1024];

                        // Reads 1024-byte chunks until end of stream or cancellation.
                        while (!mIsCancel) {
                            int numread = is.read(buf);
                            // The end-of-stream -1 is clamped to 0 so the byte count never goes
                            // down.
                            downloadedBytes += Math.max(numread, 0);
                            // 计算进度条的当前位置(不知道文件大小时显示不定进度)
                            mProgress = (int) (((float) downloadedBytes / length) * 100);

                                // When length is 0 or less the bar is indeterminate, and
                                // mProgress, which comes from dividing by that length, is ignored.
                                // With a known length, 512000 of 1024000 bytes gives 50.
                                mBuilder.setProgress(100,mProgress,length <= 0);
                                // The notification is refreshed after every chunk, including the
                                // final end-of-stream read.
                                mNotifyManager.notify(id,mBuilder.build());

                            // End of stream: send download-finished reports (explicit list,
                            // otherwise track type 4), then start installation, then mark the
                            // notification as complete.
                            if (numread < 0) {
                                if(downloadedList!=null&& mcallback!=null){
                                    listSendAd(downloadedList,clickId,mcallback);
                                }
                                else{
                                    requestType(4,trackList, up_x, up_y, down_x, down_y, clickId, mcallback);
                                }
                                // 下载完成
                                installAPK(installList,installedList,startList,trackList, up_x, up_y, down_x, down_y, clickId, mcallback,id);
                                mBuilder.setProgress(0,0,false).setContentText("已经下载完成");
                                mNotifyManager.notify(id, mBuilder.build());
                                break;
                            }
                            // The write comes after the end-of-stream check because a -1 count
                            // cannot be written.
                            fos.write(buf, 0, numread);
                        }

                        // Streams are closed only when the loop ends normally, whether by
                        // finishing or by cancellation.
                        fos.close();
                        is.close();

                    }

                } catch (Exception e) {
                    // Any failure shows the failure text with the bar cleared, and the
                    // download-finished and install reports are not sent.
                    e.printStackTrace();
                    mBuilder.setProgress(0,0,false).setContentText("下载失败");
                    mNotifyManager.notify(id, mBuilder.build());
                }
            }
        };
        // 开启线程下载apk
        new Thread(downloadTask).start();
    }

    /**
     * 安装APK
     */
    public void installAPK(final List<String> installList, final List<String> installedList, final List<String> startList, final List<AdSlotBean.DataBean.AdsBean.TrackBean> trackList, final int up_x, final int up_y, final int down_x, final int down_y, final String clickId,final Callback mcallback, final int adSlotType) {
        // Install reports (explicit list, otherwise track type 5) are sent before the file check,
        // so they go out even when the APK is missing.
        if(installList!=null&& mcallback!=null){
            Log.i("lzm","----------------------安装上报1-------------------------");
            listSendAd(installList,clickId,mcallback);
        } else{
            requestType(5,trackList, up_x, up_y, down_x, down_y, clickId, mcallback);
        }


        // Depends on mSavePath and mApkName from downloadAPK. If no download ran, mSavePath is
        // null and the path resolves to the bare file name.
        File file = new File(mSavePath, mApkName);

        // With no file, the method returns before the intent, so no install URLs are stored and no
        // receiver is registered.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName()+".fileprovider", file);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

        } else {
            // Older versions take a plain file URI. Only this branch adds FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + file.toString()),

                    "application/vnd.android.package-archive");

        }
        // Both branches launch the installer through the Activity, with the package-archive MIME
        // type.
        activity.startActivity(intent);

        // Each slot type saves its installed and started report URLs under its own key prefix, as
        // a size key plus indexed entries. Later installs overwrite them, so the latest saved URLs
        // win. Values other than 1, 2 and 3 skip saving and receiver registration.
        switch (adSlotType)
        {
            case 1:

                // Explicit lists come first. An empty installedList falls back to the first track
                // of type 6, and an empty startList to the first track of type 7.
                List<String> splashInstalledUrls=installedList;
                List<String> splashStartUrls=startList;
                if(isNullOrSize0(installedList)){
                    for (AdSlotBean.DataBean.AdsBean.TrackBean track : trackList) {
                        if(track.getType()==6){
                            Log.i("okhttp上报","------------------6--------------------");
                            splashInstalledUrls =track.getUrls();
                            break;
                        }
                    }
                }
                if(!isNullOrSize0(splashInstalledUrls)){
                    // Two URLs, for example, give splash_installedSize "2", splash_installed0 and
                    // splash_installed1. Entries beyond the size from an earlier, longer list stay
                    // stored but fall outside the saved size.
                    SharepreferenceUtils.putInfo(activity,"splash_installedSize",""+splashInstalledUrls.size());
                    for (int i = 0; i <splashInstalledUrls.size() ; i++) {
                        SharepreferenceUtils.putInfo(activity,"splash_installed"+i,splashInstalledUrls.get(i));
                    }
                }
                if(isNullOrSize0(startList)){
                    for (AdSlotBean.DataBean.AdsBean.TrackBean track : trackList) {
                        if(track.getType()==7){
                            Log.i("okhttp上报","------------------7--------------------");
                            splashStartUrls =track.getUrls();
                            break;
                        }
                    }
                }
                if(!isNullOrSize0(splashStartUrls)){
                    SharepreferenceUtils.putInfo(activity,"splash_startSize",""+splashStartUrls.size());
                    for (int i = 0; i <splashStartUrls.size() ; i++) {
                        SharepreferenceUtils.putInfo(activity,"splash_start"+i,splashStartUrls.get(i));

                    }
                }
                //注册广播接收安装和卸载广播
                if (mBootReceiver != null) break;
                // Registered at most once per AdUtils instance and never unregistered here. The
                // "package" data scheme is needed for package added and removed broadcasts to
                // match the filter.
                mBootReceiver = new BootReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intentFilter.addDataScheme("package");
                activity.registerReceiver(mBootReceiver, intentFilter);
                break;
            case 2:
                // Same logic as the splash case, stored under banner_ keys with its own receiver
                // field.
                List<String> bannerInstalledUrls=installedList;
                List<String> bannerStartUrls=startList;
                if(isNullOrSize0(installedList)){
                    for (AdSlotBean.DataBean.AdsBean.TrackBean track : trackList) {
                        if(track.getType()==6){
                            Log.i("okhttp上报","------------------6--------------------");
                            bannerInstalledUrls =track.getUrls();
                            break;
                        }
                    }
                }
                if(!isNullOrSize0(bannerInstalledUrls)){
                    SharepreferenceUtils.putInfo(activity,"banner_installedSize",""+bannerInstalledUrls.size());
                    for (int i = 0; i <bannerInstalledUrls.size() ; i++) {
                        SharepreferenceUtils.putInfo(activity,"banner_installed"+i,bannerInstalledUrls.get(i));
                    }
                }
                if(isNullOrSize0(startList)){
                    for (AdSlotBean.DataBean.AdsBean.TrackBean track : trackList) {
                        if(track.getType()==7){
                            Log.i("okhttp上报","------------------7--------------------");
                            bannerStartUrls =track.getUrls();
                            break;
                        }
                    }
                }
                if(!isNullOrSize0(bannerStartUrls)){
                    SharepreferenceUtils.putInfo(activity,"banner_startSize",""+bannerStartUrls.size());
                    for (int i = 0; i <bannerStartUrls.size() ; i++) {
                        SharepreferenceUtils.putInfo(activity,"banner_start"+i,bannerStartUrls.get(i));
                    }
                }
                if (mBootReceiver1 != null) break;
                // Separate receiver field, so the banner, splash and information receivers are
                // each registered independently.
                mBootReceiver1 = new BootReceiver1();
                IntentFilter intentFilter1 = new IntentFilter();
                intentFilter1.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter1.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intentFilter1.addDataScheme("package");
                activity.registerReceiver(mBootReceiver1, intentFilter1);
                break;
            case 3:
                // Same logic again, under infor_ keys, with mBootReceiver2.
                List<String> inforInstalledUrls=installedList;
                List<String> inforStartUrls=startList;
                if(isNullOrSize0(installedList)){
                    for (AdSlotBean.DataBean.AdsBean.TrackBean track : trackList) {
                        if(track.getType()==6){
                            Log.i("okhttp上报","------------------6--------------------");
                            inforInstalledUrls =track.getUrls();
                            break;
                        }
                    }
                }
                if(!isNullOrSize0(inforInstalledUrls)){
                    SharepreferenceUtils.putInfo(activity,"infor_installedSize",""+inforInstalledUrls.size());
                    for (int i = 0; i <inforInstalledUrls.size() ; i++) {
                        SharepreferenceUtils.putInfo(activity,"infor_installed"+i,inforInstalledUrls.get(i));
                    }
                }
                if(isNullOrSize0(startList)){
                    for (AdSlotBean.DataBean.AdsBean.TrackBean track : trackList) {
                        if(track.getType()==7){
                            Log.i("okhttp上报","------------------7--------------------");
                            inforStartUrls =track.getUrls();
                            break;
                        }
                    }
                }
                if(!isNullOrSize0(inforStartUrls)){
                    SharepreferenceUtils.putInfo(activity,"infor_startSize",""+inforStartUrls.size());
                    for (int i = 0; i <inforStartUrls.size() ; i++) {
                        SharepreferenceUtils.putInfo(activity,"infor_start"+i,inforStartUrls.get(i));
                    }
                }
                if (mBootReceiver2 != null) break;
                mBootReceiver2 = new BootReceiver2();
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter2.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intentFilter2.addDataScheme("package");
                activity.registerReceiver(mBootReceiver2, intentFilter2);
                break;
        }
    }


    //判断是否为空
    public boolean isNullOrSize0(List<String> list){
        // Treats null and empty the same, which is what decides the fallback to type 6 and 7
        // tracks in installAPK.
        if(list==null){
            return true;
        }
        if(list.size()==0){
            return true;
        }
        return false;
    }




    /**
     * 检查软件是否安装
     */

    public boolean isAppInstalled(Context context, String packagename) {

        // Collects the names of all installed packages and checks membership. On newer Android
        // versions, package visibility rules can hide packages from this list.
        PackageManager pm = context.getPackageManager();

        // 获取所有已安装程序的包信息
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);

        // Returns false for a null package name, since every collected name is non-null.
        List<String> packageNames = new ArrayList<String>();

        if (installedPackages != null) {

            for (int i = 0; i < installedPackages.size(); i++) {
                packageNames.add(installedPackages.get(i).packageName);

            }

        }
        return packageNames.contains(packagename);

    }

    /**
     * 打开app
     */
    public void startApp(String packagename) {

        // 根据包名寻找
        Intent localIntent = activity.getPackageManager().getLaunchIntentForPackage(packagename);
        // Without a launch intent, because the package is missing or has no launcher activity,
        // nothing happens and no error is reported.
        if (localIntent != null) {
            // Passes the fixed extra to the launched app unchanged.
            localIntent.putExtra("type", "110");
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(localIntent);
        }
    }
    /**
     * 上传get地址
     */
    public void listSendAd(List<String> sendAdUrls, String clickId, Callback mcallback) {
        // 做一个空回调,防止空指针异常
        if (null == mcallback) {
            // Every sender substitutes a do-nothing callback, because enqueue needs a non-null
            // callback.
            mcallback = new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                }
                @Override
                public void onFailure(Call call, IOException e) {
                }
            };
        }
        // Creating the WebView needs the UI thread, so this path is only safe there while
        // useragent is still empty.
        if(TextUtils.isEmpty(useragent)) {
            WebView webView = new WebView(activity);
            useragent = webView.getSettings().getUserAgentString();
        }
        // 循环遍历地址,逐条发送
        for (int i = 0; i < sendAdUrls.size(); i++) {

            // The start and end macros each read the clock on their own, so they can differ by a
            // millisecond. Both use the epoch milliseconds at send time.
            String sendUrl = sendAdUrls.get(i).replaceAll("__TIME_START__", ""+new Date().getTime()).replaceAll("__TIME_END__", ""+new Date().getTime());

            // With an empty clickId the click-id macro stays in the URL as it is.
            if (!TextUtils.isEmpty(clickId)) {
                sendUrl = sendUrl.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报---------", sendUrl);
            // Each URL gets its own client and a separate asynchronous call, and the shared
            // callback sees each response separately.
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(sendUrl);
            // Removing the header before adding it leaves only the WebView user agent in the
            // request.
            requestBuilder.removeHeader("User-Agent");
            requestBuilder.addHeader("User-Agent",useragent);
            requestBuilder.get();
            httpClient.newCall(requestBuilder.build()).enqueue(mcallback);
        }

    }

    /**
     * Posts each bean's content to its show URL after filling in the coordinate and time macros.
     * This method does not replace the click id.
     */
    public void postSendAd(List<AdSlotBean.DataBean.AdsBean.PostUrlBean> postUrls,int up_x,int up_y,final int down_x,final int down_y, Callback mcallback) {
        // 做一个空回调,防止空指针异常
        if (null == mcallback) {
            mcallback = new Callback() {
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                }
                @Override
                public void onFailure(Call call, IOException e) {
                }
            };
        }
        if(TextUtils.isEmpty(useragent)) {
            WebView webView = new WebView(activity);
            useragent = webView.getSettings().getUserAgentString();
        }
        // 循环遍历地址,逐条发送
        for (int i = 0; i < postUrls.size(); i++) {

            String showUrl = postUrls.get(i).getShowUrl();
            // The A-prefixed and plain coordinate macros get the same values: up coordinates for
            // UP and down coordinates for DOWN.
            String content = postUrls.get(i).getContent().replaceAll("__AUP_X__",String.valueOf(up_x)).replaceAll("__AUP_Y__",String.valueOf(up_y)).replaceAll("__ADOWN_X__",String.valueOf(down_x)).replaceAll("__ADOWN_Y__",String.valueOf(down_y))
                    .replaceAll("__UP_X__",String.valueOf(up_x)).replaceAll("__UP_Y__",String.valueOf(up_y)).replaceAll("__DOWN_X__",String.valueOf(down_x)).replaceAll("__DOWN_Y__",String.valueOf(down_y)).replaceAll("__TIME_START__", ""+new Date().getTime()).replaceAll("__TIME_END__", ""+new Date().getTime());


            Log.i("okhttp上报-postShow", showUrl);
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(showUrl);
            requestBuilder.removeHeader("User-Agent");
            requestBuilder.addHeader("User-Agent",useragent);
            // A null media type means the body is sent as UTF-8 with no declared content type.
            requestBuilder.post(RequestBody.create(null,content));

            httpClient.newCall(requestBuilder.build()).enqueue(mcallback);
        }

    }


    /**
     * 上传get展示或点击地址
     */
    public void recptGetShowOrClickUrl(List<String> sendAdUrls,int up_x,int up_y,final int down_x,final int down_y, String clickId, Callback mcallback) {
        // 做一个空回调,防止空指针异常
        if (null == mcallback) {
            // A null list returns after the user agent check, so the WebView may still be created.
            mcallback = new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                }

                @Override
                public void onFailure(Call call, IOException e) {
                }
            };
        }
        if(TextUtils.isEmpty(useragent)) {
            WebView webView = new WebView(activity);
            useragent = webView.getSettings().getUserAgentString();
        }
        if(sendAdUrls==null)
            return;

        // 循环遍历地址,逐条发送
        for (int i = 0; i < sendAdUrls.size(); i++) {

            // The same coordinate and time macros as postSendAd are filled in, then the click id
            // when one is given.
            String sendUrl = sendAdUrls.get(i).replaceAll("__AUP_X__",String.valueOf(up_x)).replaceAll("__AUP_Y__",String.valueOf(up_y)).replaceAll("__ADOWN_X__",String.valueOf(down_x)).replaceAll("__ADOWN_Y__",String.valueOf(down_y))
                    .replaceAll("__UP_X__",String.valueOf(up_x)).replaceAll("__UP_Y__",String.valueOf(up_y)).replaceAll("__DOWN_X__",String.valueOf(down_x)).replaceAll("__DOWN_Y__",String.valueOf(down_y)).replaceAll("__TIME_START__", ""+new Date().getTime()).replaceAll("__TIME_END__", ""+new Date().getTime());
            if (!TextUtils.isEmpty(clickId)) {
                sendUrl = sendUrl.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报-get-", sendUrl);
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(sendUrl);
            requestBuilder.removeHeader("User-Agent");
            requestBuilder.addHeader("User-Agent",useragent);
            requestBuilder.get();

            httpClient.newCall(requestBuilder.build()).enqueue(mcallback);
        }

    }


    /**
     * 上传post展示或点击地址
     */
    public void recptPostShowOrClickUrl(List<String> sendAdUrls,int up_x,int up_y,final int down_x,final int down_y, String clickId, Callback mcallback,String body) {
        // 做一个空回调,防止空指针异常
        if (null == mcallback) {
            // Sends one shared body to every URL after macro substitution.
            mcallback = new Callback() {

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                }

                @Override
                public void onFailure(Call call, IOException e) {
                }
            };
        }
        if(TextUtils.isEmpty(useragent)) {
            WebView webView = new WebView(activity);
            useragent = webView.getSettings().getUserAgentString();
        }
        // An empty body or a null list sends nothing.
        if(TextUtils.isEmpty(body))
        {
            return;
        }
        if(sendAdUrls==null)
            return;

        // 循环遍历地址,逐条发送
        for (int i = 0; i < sendAdUrls.size(); i++) {

            String sendUrl = sendAdUrls.get(i);
            // body is reassigned, so after the first pass its macros are already replaced. Later
            // URLs get the same text and the first pass's timestamps.
            body = body.replaceAll("__AUP_X__",String.valueOf(up_x)).replaceAll("__AUP_Y__",String.valueOf(up_y)).replaceAll("__ADOWN_X__",String.valueOf(down_x)).replaceAll("__ADOWN_Y__",String.valueOf(down_y))
                    .replaceAll("__UP_X__",String.valueOf(up_x)).replaceAll("__UP_Y__",String.valueOf(up_y)).replaceAll("__DOWN_X__",String.valueOf(down_x)).replaceAll("__DOWN_Y__",String.valueOf(down_y)).replaceAll("__TIME_START__", ""+new Date().getTime()).replaceAll("__TIME_END__", ""+new Date().getTime());
            if (!TextUtils.isEmpty(clickId)) {
                body = body.replaceAll("__CLICK_ID__", clickId);
            }
            Log.i("okhttp上报-post-", sendUrl + "\n" + body);
            OkHttpClient httpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(sendUrl);
            requestBuilder.removeHeader("User-Agent");
            requestBuilder.addHeader("User-Agent",useragent);
            requestBuilder.post(RequestBody.create(null,body));

            httpClient.newCall(requestBuilder.build()).enqueue(mcallback);
        }

    }
    public void recptGetType(int type, List<String> recpt_urls,  int up_x, int up_y, final int down_x, final int down_y, String clickId, final Callback mcallback) {
        // Types 1 to 5, 16 and 17 all go to the same GET sender. Types 6, 7, 8 and any others send
        // nothing, since installAPK stores the 6 and 7 URLs instead of sending them.
        Log.i("okhttp上报","------------------"+type+"--------------------");
        switch (type){
            case 1:
                recptGetShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback);
                break;
            case 2:
                recptGetShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback);
                break;
            case 3:
                recptGetShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback);
                break;
            case 4:
                recptGetShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback);
                break;
            case 5:
                recptGetShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback);
                break;
            case 6:

                break;
            case 7:

                break;
            case 8:

                break;
            case 16:
            case 17:
                recptGetShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback);
                break;
        }
    }

    /**
     * 表态展示和点击地址
     */
    public void recptPostType(int type, List<String> recpt_urls, String recpt_content, int up_x, int up_y, final int down_x, final int down_y, String clickId, final Callback mcallback) {
        // Returns before logging when there is no body. Otherwise it routes the same type set as
        // recptGetType to the POST sender.
        if(TextUtils.isEmpty(recpt_content))
        {
            return;
        }
        Log.i("okhttp上报","------------------"+type+"--------------------");
        switch (type){
            case 1:
                recptPostShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback,recpt_content);
                break;
            case 2:
                recptPostShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback,recpt_content);
                break;
            case 3:
                recptPostShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback,recpt_content);
                break;
            case 4:
                recptPostShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback,recpt_content);
                break;
            case 5:
                recptPostShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback,recpt_content);
                break;
            case 6:

                break;
            case 7:

                break;
            case 8:

                break;
            case 16:
            case 17:
                recptPostShowOrClickUrl(recpt_urls, up_x, up_y, down_x, down_y, clickId, mcallback,recpt_content);
                break;
        }
    }


    /**
     * 表态展示和点击地址
     */
    public void requestType(int type, List<AdSlotBean.DataBean.AdsBean.TrackBean> tracks, int up_x, int up_y, final int down_x, final int down_y, String clickId, final Callback mcallback) {
        // Only the first track whose type matches is used. A method of exactly "post" sends a
        // POST; any other value, including null, sends a GET. This class calls it with 3 at
        // download start, 4 at download end and 5 at install.
        if(tracks==null){
            return;
        }
        for (AdSlotBean.DataBean.AdsBean.TrackBean track : tracks) {
            if(track.getType()==type){

                if("post".equals(track.getMethod())){
                    recptPostType(type,track.getUrls(),track.getContent(),up_x,up_y,down_x,down_y,clickId,mcallback);
                }else {
                    recptGetType(type,track.getUrls(),up_x,up_y,down_x,down_y,clickId,mcallback);
                }
                break;
            }
        }
    }



}
