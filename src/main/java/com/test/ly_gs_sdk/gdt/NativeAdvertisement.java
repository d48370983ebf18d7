package com.test.ly_gs_sdk.gdt;

import android.app.Activity;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.test.ly_gs_sdk.utils.DemoUtil;

/**
 * Loads NativeExpressAD at full width with automatic height. The instance is created on the first
 * load and reused afterwards.
 */
public class NativeAdvertisement {
    public NativeExpressAD nativeAD;
    /**
     * Only the four-argument loadAD reads this. The no-argument overload passes 4 directly.
     */
    public int count = 4;
    public Activity activity;
    public String appId;
    public String posId;
    public NativeExpressAD.NativeExpressADListener listener;

    public NativeAdvertisement(){

    }

    public NativeAdvertisement(Activity activity,String appId,String posId,NativeExpressAD.NativeExpressADListener listener){
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }



    /**
     * 加载广告
     *
     */
    public void loadAD(Activity activity,String appId,String posId,NativeExpressAD.NativeExpressADListener listener){

        // The arguments take effect only when nativeAD is still null. Later calls ignore them.
        if (nativeAD == null) {
            nativeAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), appId, posId, listener);

        }
        nativeAD.loadAD(count);
        // The soft keyboard is hidden after every load request.
        DemoUtil.hideSoftInput(activity);

    }

    /**
     * 加载广告
     *
     */
    public void loadAD(){

        if (nativeAD == null) {
            nativeAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), appId, posId, listener);
        }
        nativeAD.loadAD(4);
        DemoUtil.hideSoftInput(activity);

    }

    /**
     * 加载广告
     *
     */
    public void loadAD(int count){

        if (nativeAD == null) {
            nativeAD = new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), appId, posId, listener);
        }
        nativeAD.loadAD(count);
        DemoUtil.hideSoftInput(activity);

    }


}
