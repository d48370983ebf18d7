/*
 * Relays UnifiedBannerView events to a single BannerListener, which receives the banner held in
 * bannerView on success and is told of each click. On no ad, the error code and message are
 * logged. The fallback BannerADManager then gets that same listener, so its load and error
 * callbacks also reach the caller.
 */
package com.test.ly_gs_sdk.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.test.ly_gs_sdk.listener.BannerListener;
import com.test.ly_gs_sdk.tt_csj.BannerADManager;

/**
 * 横幅广告：先加载广点通横幅，无广告时改用穿山甲模板横幅(BannerADManager)，其错误交给 onBannerError
 */
public class BannerGS implements UnifiedBannerADListener {
    public Activity activity;
    public String appId;
    public String posId;
    public BannerListener bannerListener;
    public UnifiedBannerView bannerView;

    public BannerGS(Activity activity, String appId, String posId, BannerListener bannerListener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.bannerListener = bannerListener;
    }

    /**
     * Each call loads a new banner view; the listener gets it in onBannerLoad.
     */
    public void start() {
        // onADReceive reads this field, so it hands over whichever view the latest start created;
        // this object receives the load callbacks.
        bannerView = new UnifiedBannerView(activity, appId, posId, this);
        bannerView.loadAD();
    }

    @Override
    public void onADReceive() {
        bannerListener.onBannerLoad(bannerView);
    }

    @Override
    public void onADClicked() {
        bannerListener.onBannerClick();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.e("bannerError", "错误码: " + adError.getErrorCode() + " 内容: " + adError.getErrorMsg());
        // 广点通无广告时改用穿山甲横幅
        BannerADManager bannerADManager = new BannerADManager(activity, "YOUR_CSJ_APP_ID", "YOUR_CSJ_BANNER_ID", bannerListener);
        bannerADManager.loadBanner();
    }
}
