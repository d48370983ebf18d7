package com.test.ly_gs_sdk.gdt;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.JsonObject;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.test.ly_gs_sdk.bean.AdslotListener;
import com.test.ly_gs_sdk.bean.NativeBean;
import com.test.ly_gs_sdk.listener.NativeListener;
import com.test.ly_gs_sdk.presenter.ThreateConPresenter;
import com.test.ly_gs_sdk.tt_csj.NewInfoAdManager;
import com.cyberia.test.utils.ad.AppUtils;
import com.cyberia.test.utils.ad.NetUtils;
import com.cyberia.test.utils.ad.ScreenUtil;
import com.cyberia.test.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads express native ads and hands each one to the NativeListener as a NativeBean. When no ad
 * arrives it falls back to NewInfoAdManager. Click reports go out only once a slot result has been
 * stored.
 */
public class NativeGS implements NativeExpressAD.NativeExpressADListener,AdslotListener {
    public Activity activity;
    public String appId;
    public String posId;
    public int count;
    public AdSlotBean mAdSlotBean;
    public NativeListener listener;
    public NativeGS(Activity activity, String appId, String posId, NativeListener listener){
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;

    }

    /**
     * A count of 0, the default, goes to loadAD(), which asks for 4 ads. Every call builds a new
     * NativeAdvertisement and therefore a new NativeExpressAD.
     */
    public void start(){
        request();
        if(count!=0){
            NativeAdvertisement nativeAdvertisement = new NativeAdvertisement(activity,appId,posId,NativeGS.this);
            nativeAdvertisement.loadAD(count);
        }else {
            NativeAdvertisement nativeAdvertisement = new NativeAdvertisement(activity,appId,posId,NativeGS.this);
            nativeAdvertisement.loadAD();
        }
    }


    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Creates a fresh instance on each call. start() does not go through this method.
     */
    public NativeExpressAD getNativeAD(Activity activity, String appId, String posId, NativeExpressAD.NativeExpressADListener listener){
        return new NativeExpressAD(activity,new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), appId, posId, listener);
    }


    /**
     * Each view is rendered here before it is handed over, so the listener receives views that
     * already had render() called.
     */
    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        List<NativeBean> beans = new ArrayList<>();
        for (NativeExpressADView nativeExpressADView :list){
            NativeBean nativeBean = new NativeBean();
            nativeBean.setDesc(nativeExpressADView.getBoundData().getDesc());
            nativeBean.setTitle(nativeExpressADView.getBoundData().getTitle());
            nativeBean.setView(nativeExpressADView);
            beans.add(nativeBean);
            nativeExpressADView.render();
            nativeExpressADView.setAdSize(new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT));
        }
        listener.onAdContent(beans);

    }


    /**
     * These values fill the coordinate placeholders in show and click URLs. They stay -999 until
     * set from outside, so a URL then carries "-999.0", for example "__UP_X__" becomes "-999.0".
     */
    public float touchDownX = -999;
    public float touchDownY = -999;
    public float touchUpX = -999;
    public float touchUpY = -999;
    public Callback callback;
    /**
     * Nothing is sent until success() has stored both mAdSlotBean and callback. A set value such
     * as touchUpX = 120.5 is written as "120.5".
     */
    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        if (mAdSlotBean ==null ||callback ==null){
            return;
        }
        for (int i =0 ;i<mAdSlotBean.getData().getAds().getClickUrl().size();i++){
            String url = mAdSlotBean.getData().getAds().getClickUrl().get(i);
            url = url.replaceAll("__UP_X__",String.valueOf(touchUpX)).replaceAll("__UP_Y__",String.valueOf(touchUpY)).replaceAll("__DOWN_X__",String.valueOf(touchDownX)).replaceAll("__DOWN_Y__",String.valueOf(touchDownY));
            OkHttpClient okHttpClient = new OkHttpClient();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.get();
            Call call = okHttpClient.newCall(requestBuilder.build());
            call.enqueue(callback);
        }


    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.v("NativeError","gdt拉取信息流广告失败");
        Log.v("NativeError","errorCode: "+adError.getErrorCode()+" errorMsg:"+adError.getErrorMsg());

        //广点通没有广告时改用穿山甲请求
        String appId = "YOUR_CSJ_APP_ID";
        String posId = "YOUR_CSJ_POS_ID";
        NewInfoAdManager newInfoAdManager = new NewInfoAdManager(activity, appId, posId, listener);
        newInfoAdManager.loadInfor();
    }

    /**
     * Builds the same payload as InforGS, with the slot fixed at type "2", position "3" and
     * 640x200. The answer comes back through success() or error().
     */
    private void request() {
        ThreateConPresenter threateConPresenter = new ThreateConPresenter();
        JsonObject appInfoParam = new JsonObject();
        appInfoParam.addProperty("appId","YOUR_APP_ID");
        appInfoParam.addProperty("appName", AppUtils.getAppName(activity));
        appInfoParam.addProperty("packageName", activity.getPackageName());
        appInfoParam.addProperty("version","1.0");
        appInfoParam.addProperty("storeUrl","http://www.baidu.com");
        JsonObject deviceInfoParam = new JsonObject();
        deviceInfoParam.addProperty("deviceId", Settings.System.getString(activity.getContentResolver(), Settings.System.ANDROID_ID));
        deviceInfoParam.addProperty("imei",Utils.getIMEI(activity));
        deviceInfoParam.addProperty("deviceType","1");
        deviceInfoParam.addProperty("os","android");
        deviceInfoParam.addProperty("osVersion",Build.VERSION.SDK_INT+"");
        deviceInfoParam.addProperty("vendor", Build.MANUFACTURER);
        deviceInfoParam.addProperty("model", Build.MODEL);
        deviceInfoParam.addProperty("language", Locale.getDefault().getLanguage());
        deviceInfoParam.addProperty("connType",NetUtils.getNetworkState(activity)+"");
        deviceInfoParam.addProperty("screenWidth",new ScreenUtil(activity).getScreenSize("width"));
        deviceInfoParam.addProperty("screenHeight",new ScreenUtil(activity).getScreenSize("height"));
        JsonObject adSlotInfoParam = new JsonObject();
        adSlotInfoParam.addProperty("adType","2");
        adSlotInfoParam.addProperty("position","3");
        adSlotInfoParam.addProperty("width","640");
        adSlotInfoParam.addProperty("height","200");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userAgent","MQQBrowser/26 Mozilla/5.0 (Linux; U; Android 2.3.7; zh-cn; MB200 Build/GRJ22; CyanogenMod-7) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        jsonObject.addProperty("requestId","867182039802366");
        jsonObject.addProperty("apiVersion","1.0");
        jsonObject.addProperty("ip",Utils.getIpAddress(activity));


        jsonObject.add("appInfoParam",appInfoParam);

        jsonObject.add("deviceInfoParam",deviceInfoParam);
        jsonObject.add("adSlotInfoParam",adSlotInfoParam);
        threateConPresenter.getPosIds(jsonObject,this);
        Log.v("请求数据",jsonObject.toString());
    }


    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    /**
     * Same handling as InforGS, except the callback is kept so onADClicked can reuse it. Show URLs
     * get coordinate substitution too, using whatever touch values are set at this moment.
     */
    @Override
    public void success(AdSlotBean result) {
        Log.v("请求结果","success");
        if (result != null && result.getData() != null && result.getData().getAds() !=null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("AdReport", "onFailure: ");

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Log.d("AdReport", "onResponse: "+ response.body().string());
                }
            };
            if (result.getData().getAds().getShowUrl().size()>0) {
                mAdSlotBean = result;
                for (int i = 0; i < result.getData().getAds().getShowUrl().size(); i++) {

                    String url = result.getData().getAds().getShowUrl().get(i);
                    // replaceAll reads each placeholder as a regex. Letters and underscores match
                    // literally, so the placeholders are replaced as written.
                    url = url.replaceAll("__UP_X__",String.valueOf(touchUpX)).replaceAll("__UP_Y__",String.valueOf(touchUpY)).replaceAll("__DOWN_X__",String.valueOf(touchDownX)).replaceAll("__DOWN_Y__",String.valueOf(touchDownY));
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(url);
                    requestBuilder.get();
                    Call call = okHttpClient.newCall(requestBuilder.build());
                    call.enqueue(callback);
                }
            }
        }
    }

    @Override
    public void error(int code, String msg) {
        Log.v("adSlotRequest",code+","+msg);
    }
}
