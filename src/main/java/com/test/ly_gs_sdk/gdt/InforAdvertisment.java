package com.test.ly_gs_sdk.gdt;

import android.content.Context;

import com.qq.e.ads.contentad.ContentAD;

/**
 * 广点通内容(资讯)流广告。getInstance reuses the last ContentAD while the same listener asks again,
 * and makes a new one for another listener.
 */
public class InforAdvertisment {
    public static ContentAD contentAD;
    public static ContentAD.ContentADListener adListener;

    public static ContentAD getInstance(Context context, String appId, String posId, ContentAD.ContentADListener listener) {
        if (contentAD == null || adListener != listener) {
            contentAD = new ContentAD(context, appId, posId, listener);
            adListener = listener;
        }
        return contentAD;
    }

    /**
     * 加载第 page 页、频道 channel 的内容；isManualOperation 表示是否用户主动刷新
     */
    public static void loadAd(ContentAD contentAD, int page, int channel, boolean isManualOperation) {
        contentAD.loadAD(page, channel, isManualOperation);
    }
}
