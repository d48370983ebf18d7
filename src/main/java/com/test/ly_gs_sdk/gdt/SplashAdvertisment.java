package com.test.ly_gs_sdk.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Constructing an instance starts the fetch at once. The resulting SplashAD is kept for
 * getSplashAD.
 */
public class SplashAdvertisment {

    /**
     * 应用开屏信息
     */
    public SplashAD splashAD;
    public long shouldDelayMills;
    public int fetchDelay;

    public SplashAdvertisment(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, SplashADListener splashADListener){
        fetchSplashAD(activity,adContainer,skipContainer,appId,posId,splashADListener);
    }

    public SplashAdvertisment(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, SplashADListener splashADListener,int fetchDelay){
        fetchSplashAD(activity,adContainer,skipContainer,appId,posId,splashADListener,fetchDelay);
    }


    /**
     * 拉取开屏广告
     *
     * @param activity       展示广告的activity
     * @param adContainer    展示广告的大容器
     * @param skipContainer  自定义的跳过按钮
     * @param appId          应用ID
     * @param posId          广告位ID
     * @param adListener     广告状态监听器
     * @param fetchDelay     拉取广告的超时时长
     */
    public void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // The same two constant extras go with every fetch, whichever overload is used.
        Map<String, String> extras = new HashMap<>();
        extras.put("tag_s1", "value_s1");
        extras.put("tag_s2", "value_s2");
        Log.d("AD_DEMO", appId +"----" + posId);
        splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener,fetchDelay,extras);

    }


    /**
     * This overload differs from the other only in passing 0 as the fetch delay. How 0 is treated
     * is up to SplashAD.
     */
    public void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer, String appId, String posId, SplashADListener adListener) {
        Map<String, String> extras = new HashMap<>();
        extras.put("tag_s1", "value_s1");
        extras.put("tag_s2", "value_s2");
        Log.d("AD_DEMO", appId +"----" + posId);
        splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, 0,extras);
    }



    public SplashAD getSplashAD() {
        return splashAD;
    }
}
