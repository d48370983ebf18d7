package com.test.ly_gs_sdk.gdt;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.google.gson.JsonObject;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.test.ly_gs_sdk.bean.AdslotListener;
import com.test.ly_gs_sdk.bean.InforBean;
import com.test.ly_gs_sdk.listener.InforData;
import com.test.ly_gs_sdk.listener.InforListener;
import com.test.ly_gs_sdk.presenter.ThreateConPresenter;
import com.test.ly_gs_sdk.tt_csj.InforADManager;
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
 * Connects a content-feed ad load to a separate slot request. Each loaded ad reaches the
 * InforListener as an InforBean. Any load failure falls back to InforADManager with the same ids
 * and listener.
 */
public class InforGS implements ContentAD.ContentADListener, AdslotListener{

    public InforListener inforListener;
    public Context  context;
    public String appId;
    public String posId;
    public InforData inforData;
    public AdSlotBean mAdSlotBean;

    public int page;
    public int channel;
    public boolean isManualOperation;

    public InforGS(Context context, String appId, String posId, InforListener listener){
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.inforListener = listener;
    }


    /**
     * Whether this returns a new or a reused ContentAD is decided by InforAdvertisment.getInstance.
     * This object is always passed as the listener.
     */
    public ContentAD  getInforAd(){
        return InforAdvertisment.getInstance(context, appId, posId,this);
    }

    /**
     * The slot request starts before the ad load. The load callbacks copy mAdSlotBean as it stands
     * when they run, so beans built before success() stores a result carry null.
     */
    public void loadAdData(){
        request();
        InforAdvertisment.loadAd(getInforAd(),page,channel,isManualOperation);
    }


    /**
     * The setters return this so they can be chained before loadAdData. Unset, page and channel
     * are 0 and the manual flag is false.
     */
    public InforGS setPage(int page){
        this.page = page;
        return this;
    }

    public InforGS setChannel(int channel){
        this.channel = channel;
        return this;
    }

    public InforGS isManualOperation(boolean isManualOperation){
        this.isManualOperation = isManualOperation;
        return this;
    }


    /**
     * Builds the slot request from app and device fields plus a fixed slot of type "2", position
     * "3" and size 640x200. The answer comes back through success() or error().
     */
    private void request(){
        ThreateConPresenter threateConPresenter = new ThreateConPresenter();
        JsonObject appInfoParam = new JsonObject();
        appInfoParam.addProperty("appId","YOUR_APP_ID");
        appInfoParam.addProperty("appName",AppUtils.getAppName(context));
        appInfoParam.addProperty("packageName",context.getPackageName());
        appInfoParam.addProperty("version","1.0");
        appInfoParam.addProperty("storeUrl","http://www.baidu.com");
        JsonObject deviceInfoParam = new JsonObject();
        deviceInfoParam.addProperty("deviceId", Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID));
        deviceInfoParam.addProperty("imei",Utils.getIMEI(context));
        deviceInfoParam.addProperty("deviceType","1");
        deviceInfoParam.addProperty("os","android");
        deviceInfoParam.addProperty("osVersion",Build.VERSION.SDK_INT+"");
        deviceInfoParam.addProperty("vendor", Build.MANUFACTURER);
        deviceInfoParam.addProperty("model", Build.MODEL);
        deviceInfoParam.addProperty("language", Locale.getDefault().getLanguage());
        deviceInfoParam.addProperty("connType",NetUtils.getNetworkState(context)+"");
        deviceInfoParam.addProperty("screenWidth",new ScreenUtil(context).getScreenSize("width"));
        deviceInfoParam.addProperty("screenHeight",new ScreenUtil(context).getScreenSize("height"));
        JsonObject adSlotInfoParam = new JsonObject();
        adSlotInfoParam.addProperty("adType","2");
        adSlotInfoParam.addProperty("position","3");
        adSlotInfoParam.addProperty("width","640");
        adSlotInfoParam.addProperty("height","200");

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userAgent","MQQBrowser/26 Mozilla/5.0 (Linux; U; Android 2.3.7; zh-cn; MB200 Build/GRJ22; CyanogenMod-7) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1");
        jsonObject.addProperty("requestId","867182039802366");
        jsonObject.addProperty("apiVersion","1.0");
        jsonObject.addProperty("ip",Utils.getIpAddress(context));


        jsonObject.add("appInfoParam",appInfoParam);

        jsonObject.add("deviceInfoParam",deviceInfoParam);
        jsonObject.add("adSlotInfoParam",adSlotInfoParam);

        threateConPresenter.getPosIds(jsonObject,this);
        Log.v("请求数据",jsonObject.toString());
    }


    /**
     * Only items of type ContentAdType.AD are kept, cast to NativeMediaADData. Other content is
     * dropped. An empty or ad-free input still calls onAdContent, with an empty list, not the
     * fallback.
     */
    @Override
    public void onContentADLoaded(List<ContentAdData> content) {

        List<InforBean> beans =new ArrayList<>();
        for(ContentAdData contentAdData:content) {
            Log.v("进来了","2");
            if(contentAdData.getType()== ContentAdType.AD){
                Log.v("进来了","1");
                NativeMediaADData nativeMediaADData = (NativeMediaADData) contentAdData;
                InforBean inforBean = new InforBean();
                inforBean.setDesc(nativeMediaADData.getDesc());
                inforBean.setIconUrl(nativeMediaADData.getIconUrl());
                inforBean.setImgUrl(nativeMediaADData.getImgUrl());
                inforBean.setTitle(nativeMediaADData.getTitle());
                inforBean.setImageList(nativeMediaADData.getImgList());
                inforBean.setAPPPrice(nativeMediaADData.getAPPPrice());
                inforBean.setProgress(nativeMediaADData.getProgress());
                inforBean.setAPPScore(nativeMediaADData.getAPPScore());
                inforBean.setAPPStatus(nativeMediaADData.getAPPStatus());
                inforBean.setInteractionType(nativeMediaADData.getAdPatternType());
                inforBean.setDownloadCount(nativeMediaADData.getDownloadCount());
                inforBean.setAdSlotBean(mAdSlotBean);
                inforBean.setInforType("ad");
                inforBean.setAdData(nativeMediaADData);
                beans.add(inforBean);
            }
        }
        inforListener.onAdContent(beans);
    }

    /**
     * No ads here: ask InforADManager for 3 ads with deep links supported. mAdSlotBean is passed
     * as it is and may still be null.
     */
    @Override
    public void onNoContentAD(int errorCode) {
        Log.v("InforError","没有gdt信息流广告");
        Log.v("InforError","errorCode: "+errorCode);

        InforADManager inforADManager = new InforADManager(context,appId,posId,inforListener);
        inforADManager.setAdSlotBean(mAdSlotBean);
        inforADManager.setAdCount(3);
        inforADManager.setSupportDeepLink(true);
        inforADManager.loadInfor();
    }

    @Override
    public void onADVideoLoaded(ContentAdData contentAdData) {

    }

    /**
     * Builds a full bean for the single changed ad, with the same mapping as onContentADLoaded.
     * Keep the two mappings in step.
     */
    @Override
    public void onContentADStatusChanged(ContentAdData contentAdData) {

        NativeMediaADData nativeMediaADData = (NativeMediaADData) contentAdData;  //一定要先强转。
        InforBean inforBean = new InforBean();
        inforBean.setDesc(nativeMediaADData.getDesc());
        inforBean.setIconUrl(nativeMediaADData.getIconUrl());
        inforBean.setImgUrl(nativeMediaADData.getImgUrl());
        inforBean.setTitle(nativeMediaADData.getTitle());
        inforBean.setImageList(nativeMediaADData.getImgList());
        inforBean.setAPPPrice(nativeMediaADData.getAPPPrice());
        inforBean.setProgress(nativeMediaADData.getProgress());
        inforBean.setAPPScore(nativeMediaADData.getAPPScore());
        inforBean.setAPPStatus(nativeMediaADData.getAPPStatus());
        inforBean.setInteractionType(nativeMediaADData.getAdPatternType());
        inforBean.setDownloadCount(nativeMediaADData.getDownloadCount());
        inforBean.setAdSlotBean(mAdSlotBean);
        inforBean.setInforType("ad");
        inforBean.setAdData(nativeMediaADData);
        inforListener.onContentADStatusChanged(inforBean);
    }

    /**
     * This is the same fallback as onNoContentAD, used when loading a particular ad fails.
     */
    @Override
    public void onContentADError(ContentAdData contentAdData, int errorCode) {
        Log.v("InforError","gdt拉取信息流广告失败");
        Log.v("InforError","errorCode: "+errorCode);

        InforADManager inforADManager = new InforADManager(context,appId,posId,inforListener);
        inforADManager.setAdCount(3);
        inforADManager.setAdSlotBean(mAdSlotBean);
        inforADManager.setSupportDeepLink(true);
        inforADManager.loadInfor();
    }

    /**
     * The result is stored only when it has at least one show URL, otherwise the previous
     * mAdSlotBean stays. Each show URL gets one asynchronous GET on its own OkHttpClient. The
     * outcome is only logged.
     */
    @Override
    public void success(AdSlotBean result) {
        Log.v("请求结果","success");
        if (result != null && result.getData() != null && result.getData().getAds() !=null) {
            Callback callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.d("AdReport", "onFailure: ");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // string() reads the whole body and closes it.
                    Log.d("AdReport", "onResponse: "+ response.body().string());
                }
            };
            if (result.getData().getAds().getShowUrl().size()>0) {
                mAdSlotBean = result;
                for (int i = 0; i < result.getData().getAds().getShowUrl().size(); i++) {
                    String url = result.getData().getAds().getShowUrl().get(i);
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

    /**
     * A failed slot request is only logged. The ad load started in loadAdData goes on regardless.
     */
    @Override
    public void error(int code, String msg) {
        Log.v("adSlotRequest",code+","+msg);
    }
}
