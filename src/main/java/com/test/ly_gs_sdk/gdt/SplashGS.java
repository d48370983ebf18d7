/*
 * Shows a splash ad through the com.qq.e SplashAD callbacks and, alongside it, fetches ad slot
 * data from the app's own server for impression and click reporting. start() first sends the slot
 * request through ThreateConPresenter, whose answer arrives later in success or error, then builds
 * a SplashAdvertisment with this object as its listener. The SplashADListener callbacks forward to
 * the caller's SplashListener; when no ad comes back, onNoAD hands the same container and listener
 * to the tt_csj SplashADManager. mAdSlotBean and callback, filled in by success, are read by
 * onADClicked, so clicks are reported only if the slot data arrived before the click.
 */
package com.test.ly_gs_sdk.gdt;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.ui.bean.ad.AdSplashData;
import com.test.ly_gs_sdk.bean.AdslotListener;
import com.test.ly_gs_sdk.listener.SplashListener;
import com.test.ly_gs_sdk.presenter.ThreateConPresenter;
import com.test.ly_gs_sdk.tt_csj.SplashADManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 开屏广告：先加载广点通开屏，无广告时改用穿山甲开屏
 */
public class SplashGS implements SplashADListener, AdslotListener {

    /**
     * 0 means SplashAdvertisment is built without a delay argument; onNoAD passes the value on
     * only when it is above 0, so a negative value also falls back to the default load.
     */
    public int fetchDelay;
    /**
     * Set true by onADPresent and false by onNoAD; onADDismissed forwards only while it is true,
     * so a dismissal with no ad presented is swallowed.
     */
    public boolean isSuccess = false;
    public View view;
    public String appId;
    public String posId;
    public SplashListener splashListener;
    public ViewGroup viewGroup;
    public Activity activity;
    public SplashAD splashAD;
    /**
     * Touch coordinates substituted into report URLs; they stay -999 unless set from outside,
     * which gives the text "-999.0" in a URL.
     */
    public float touchDownX = -999;
    public float touchDownY = -999;
    public float touchUpX = -999;
    public float touchUpY = -999;
    /**
     * Created in success once the slot data has ads; every show and click report request shares
     * it, and it only logs the outcome.
     */
    public Callback callback;
    /**
     * Assigned in success only when the show URL list is non-empty; it stays null otherwise, which
     * turns off click reporting and is what the fallback manager receives.
     */
    public AdSlotBean mAdSlotBean;

    public SplashGS(Activity activity,ViewGroup viewGroup , View view, String appId, String posId, SplashListener splashListener){

        this.activity = activity;
        this.viewGroup = viewGroup;
        this.view = view;
        this.appId = appId;
        this.posId = posId;
        this.splashListener = splashListener;
    }

    /**
     * The slot request runs first and returns asynchronously, so the SDK ad load starts without
     * waiting for it.
     */
    public void start(){
        request();
        if (fetchDelay != 0){
            new SplashAdvertisment(activity, viewGroup, view, appId, posId, this, fetchDelay);
        }else {
            new SplashAdvertisment(activity, viewGroup, view, appId, posId, this);
        }
    }

    /**
     * Each call builds a new SplashAdvertisment with this as its listener and returns that
     * object's SplashAD; the splashAD field is not touched.
     */
    public SplashAD getSplashAD(){
        return fetchDelay != 0 ?
                new SplashAdvertisment(activity, viewGroup, view, appId, posId, this, fetchDelay).getSplashAD():
                new SplashAdvertisment(activity, viewGroup, view, appId, posId, this).getSplashAD();
    }

    /**
     * 设置开屏拉取广告的时间，为0时使用默认值
     * @param fetchDelay
     */
    public void setFetchDelay(int fetchDelay) {
        this.fetchDelay = fetchDelay;
    }

    @Override
    public void onADDismissed() {
        // A dismissal before onADPresent, or after onNoAD, is not passed to the caller.
        if (!isSuccess){
            return;
        }
        splashListener.onADDismissed();
    }

    @Override
    public void onNoAD(AdError adError) {
        isSuccess = false;
        Log.e("splashError", "错误码: " + adError.getErrorCode()
                + " 内容: "
                + adError.getErrorMsg());
        // 广点通无广告时改用穿山甲开屏
        String appId = "YOUR_CSJ_APP_ID";
        String posId = "YOUR_CSJ_POS_ID";
        // The fallback manager gets the appId and posId declared just above, which shadow the
        // fields, so the GDT ids are not reused for it.
        SplashADManager splashADManager = new SplashADManager(activity,
                viewGroup, appId, posId);
        // mAdSlotBean is still null here if the slot request has not succeeded yet.
        splashADManager.setAdSlotBean(mAdSlotBean);
        // Hides the caller's view before the fallback splash loads into the same viewGroup.
        view.setVisibility(View.GONE);
        if (fetchDelay > 0){
            splashADManager.loadSplash(splashADManager.adSlot(),splashListener,fetchDelay);
        }else {
            splashADManager.loadSplash(splashADManager.adSlot(),splashListener);
        }


    }

    @Override
    public void onADPresent() {
        isSuccess = true;
        splashListener.onADShow();
    }

    @Override
    public void onADClicked() {
        // Both values are set only by success, so a click that comes before the slot response, or
        // after one with no show URLs, is not reported.
        if (mAdSlotBean != null && callback != null){
            for (int i = 0; i < mAdSlotBean.getData().getAds().getClickUrl().size(); i++){
                String url = mAdSlotBean.getData().getAds().getClickUrl().get(i);
                // The placeholders contain no regex metacharacters, so replaceAll matches them
                // literally; with the default coordinates "x=__DOWN_X__" becomes "x=-999.0".
                url = url.replaceAll("__UP_X__",String.valueOf(touchUpX)).replaceAll(
                        "__UP_Y__",String.valueOf(touchUpY)).replaceAll("__DOWN_X__",String.valueOf(touchDownX)).replaceAll(
                        "__DOWN_Y__",String.valueOf(touchDownY));
                // Each URL gets its own client and an asynchronous GET; requests are not awaited,
                // and the shared callback only logs each result.
                OkHttpClient okHttpClient = new OkHttpClient();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                requestBuilder.get();
                okHttpClient.newCall(requestBuilder.build()).enqueue(callback);
            }
        }
        // The click goes to the caller whether or not any report was sent.
        splashListener.onADClicked();
    }


    @Override
    public void onADTick(long millisUntilFinished) {
        splashListener.onADTick(millisUntilFinished);
    }

    @Override
    public void onADExposure() {
        splashListener.onADExposured();
    }

    /**
     * 组装应用、设备和广告位信息，请求广告位数据
     */
    private void request(){
        ThreateConPresenter threateConPresenter = new ThreateConPresenter();
        // SplashAd, as an AdSplashData, supplies every app, device and slot value below.
        AdSplashData mAdSplashData = new SplashAd();
        JsonObject appInfoParam = new JsonObject();
        appInfoParam.addProperty("appId", mAdSplashData.getAppId());
        appInfoParam.addProperty("appName", mAdSplashData.getAppName(activity));
        appInfoParam.addProperty("packageName", mAdSplashData.getPackgeName(activity));
        appInfoParam.addProperty("version", mAdSplashData.getVersion());
        appInfoParam.addProperty("storeUrl", mAdSplashData.getStoreUrl());
        JsonObject deviceParam = new JsonObject();
        deviceParam.addProperty("deviceId", mAdSplashData.getDeviceId(activity));
        deviceParam.addProperty("imei", mAdSplashData.getImei(activity));
        deviceParam.addProperty("deviceType", mAdSplashData.getDeviceType());
        deviceParam.addProperty("os", mAdSplashData.getOs());
        deviceParam.addProperty("osVersion", mAdSplashData.getOsVersion());
        deviceParam.addProperty("vendor", mAdSplashData.getVendor());
        deviceParam.addProperty("model", mAdSplashData.getModel());
        deviceParam.addProperty("language", mAdSplashData.getLanguage());
        deviceParam.addProperty("connType", mAdSplashData.getConnType(activity));
        deviceParam.addProperty("screenWidth", mAdSplashData.getScreenWidth(activity));
        deviceParam.addProperty("screenHeight", mAdSplashData.getScreenHeight(activity));
        JsonObject adSlotParam = new JsonObject();
        adSlotParam.addProperty("adType", mAdSplashData.getAdType());
        adSlotParam.addProperty("position", mAdSplashData.getPosition());
        adSlotParam.addProperty("width", mAdSplashData.getWidth());
        adSlotParam.addProperty("height", mAdSplashData.getHeight());
        // Top-level fields sit beside the three nested objects appInfoParam, deviceInfoParam and
        // adSlotInfoParam.
        JsonObject requestParam = new JsonObject();
        requestParam.addProperty("userAgent", mAdSplashData.getUserAgent());
        requestParam.addProperty("requestId", mAdSplashData.getRequestId());
        requestParam.addProperty("apiVersion", mAdSplashData.getApiVersion());
        requestParam.addProperty("ip", mAdSplashData.getIp(activity));
        requestParam.add("appInfoParam", appInfoParam);
        requestParam.add("deviceInfoParam", deviceParam);
        requestParam.add("adSlotInfoParam", adSlotParam);
        // Asynchronous: the result comes back later through success or error on the main thread,
        // so the log line below runs before any response.
        threateConPresenter.getPosIds(requestParam,this);
        Log.v("请求数据",requestParam.toString());

    }

    @Override
    public void success(AdSlotBean adSlotBean) {
        Log.v("请求结果","success");
        if (adSlotBean != null && adSlotBean.getData() != null){
            if (adSlotBean.getData().getAds() != null){
                // Created whenever the data holds ads, even if the show URL list is empty.
                callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d("SplashReport","onFailure: ");
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reading the body as a string consumes it; it is only logged.
                        Log.d("SplashReport","onResponse: "+ response.body().string());
                    }
                };
                // Show URLs are reported as soon as the slot data arrives, whether or not the
                // splash ad is shown.
                if (adSlotBean.getData().getAds().getShowUrl().size() > 0){
                    mAdSlotBean = adSlotBean;
                    // 上报展示地址
                    for (int i = 0; i < adSlotBean.getData().getAds().getShowUrl().size(); i++){
                        String url = adSlotBean.getData().getAds().getShowUrl().get(i);
                        // Uses whatever the touch fields hold when the response arrives, which is
                        // -999.0 unless they were set earlier.
                        url = url.replaceAll("__UP_X__",String.valueOf(touchUpX)).replaceAll(
                                "__UP_Y__",String.valueOf(touchUpY)).replaceAll("__DOWN_X__",String.valueOf(touchDownX)).replaceAll(
                                "__DOWN_Y__",String.valueOf(touchDownY));
                        OkHttpClient okHttpClient = new OkHttpClient();
                        Request.Builder requestBuilder = new Request.Builder();
                        requestBuilder.url(url);
                        requestBuilder.get();
                        okHttpClient.newCall(requestBuilder.build()).enqueue(callback);
                    }
                }
            }
        }
    }

    @Override
    public void error(int code, String msg) {
        // A failed slot request is only logged; the SDK splash load started in start() goes on
        // regardless.
        Log.v("adSlotRequest",code+","+msg);
    }
}
