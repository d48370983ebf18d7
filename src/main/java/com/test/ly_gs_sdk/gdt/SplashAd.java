package com.test.ly_gs_sdk.gdt;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.cyberia.test.ui.bean.ad.AdSplashData;
import com.cyberia.test.utils.ad.AppUtils;
import com.cyberia.test.utils.ad.NetUtils;
import com.cyberia.test.utils.ad.ScreenUtil;
import com.cyberia.test.utils.Utils;

import java.util.Locale;

/**
 * Supplies the splash request fields. Device and app values are read on each call. Request and
 * slot values are constant: ad type "3", position "5", size 1080x1920.
 */
public class SplashAd implements AdSplashData {
    @Override
    public String getAppName(Context context) {
        return AppUtils.getAppName(context);
    }

    @Override
    public String getPackgeName(Context context) {
        return context.getPackageName();
    }

    @Override
    public String getDeviceId(Context context) {
        return Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
    }

    @Override
    public String getImei(Context context) {
        return Utils.getIMEI(context);
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.SDK_INT+"";
    }

    @Override
    public String getVendor() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getConnType(Context context) {
        return NetUtils.getNetworkState(context)+"";
    }

    @Override
    public int getScreenWidth(Context context) {
        return new ScreenUtil(context).getScreenSize("width");
    }

    @Override
    public int getScreenHeight(Context context) {
        return new ScreenUtil(context).getScreenSize("height");
    }

    @Override
    public String getIp(Context context) {
        return Utils.getIpAddress(context);
    }

    @Override
    public String getAdType() {
        return "3";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public String getAppId() {
        return "YOUR_APP_ID";
    }

    @Override
    public String getDeviceType() {
        return "1";
    }

    /**
     * This fixed slot height is separate from getScreenHeight, which reports the real screen.
     */
    @Override
    public int getHeight() {
        return 1920;
    }

    @Override
    public String getOs() {
        return "android";
    }

    @Override
    public String getPosition() {
        return "5";
    }

    @Override
    public String getRequestId() {
        return "867182039802366";
    }

    @Override
    public String getStoreUrl() {
        return "http://www.baidu.com";
    }

    @Override
    public String getUserAgent() {
        return "MQQBrowser/26 Mozilla/5.0 (Linux; U; Android 2.3.7; zh-cn; MB200 Build/GRJ22; CyanogenMod-7) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    /**
     * This fixed slot width is separate from getScreenWidth, which reports the real screen.
     */
    @Override
    public int getWidth() {
        return 1080;
    }
}
