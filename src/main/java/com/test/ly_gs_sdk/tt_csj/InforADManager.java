/*
 * Wraps a TTAdNative for template feed ads. The constructor writes the appId and app name into
 * TTAdManagerHolder's map and then gets the manager, so these values start the SDK only if no
 * earlier getInstance call has. adCount and supportDeepLink are read when loadInfor builds the
 * request, and mAdSlotBean each time a render succeeds, so they must be set before those points.
 * Load and render results reach the same InforListener, and a countdown shared by the render
 * callbacks decides when to report.
 */
package com.test.ly_gs_sdk.tt_csj;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.utils.ad.AppUtils;
import com.test.ly_gs_sdk.bean.InforBean;
import com.test.ly_gs_sdk.listener.InforListener;
import com.test.ly_gs_sdk.tt_csj.manager.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 穿山甲模板资讯流广告(InforGS 无广告时用)。每条广告渲染后成为一个 InforBean(type ad，带 view 和
 * adSlotBean)；全部渲染完时交给 onAdContent，一条都没有时交给 onError。
 */
public class InforADManager implements TTAdNative.NativeExpressAdListener {
    public Context context;
    public String appId;
    public String codeId;
    public int adCount = 1;// 请求广告数量
    public boolean supportDeepLink = true;// 是否支持DeepLink
    public InforListener inforListener;
    public AdSlotBean mAdSlotBean;
    public TTAdNative mTTAdNative;

    public InforADManager(Context context, String appId, String posId, InforListener inforListener) {
        this.context = context;
        this.appId = appId;
        this.codeId = posId;
        this.inforListener = inforListener;
        // app的id和名字
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("name", AppUtils.getAppName(context));
        // setMap replaces the static map, which getInstance reads only on its first call. Once the
        // SDK has started, a different appId here no longer affects it.
        new TTAdManagerHolder().setMap(map);
        mTTAdNative = TTAdManagerHolder.getInstance(context).createAdNative(context);
    }

    public void setAdSlotBean(AdSlotBean mAdSlotBean) {
        this.mAdSlotBean = mAdSlotBean;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setSupportDeepLink(boolean supportDeepLink) {
        this.supportDeepLink = supportDeepLink;
    }

    public void loadInfor() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(supportDeepLink)
                .setAdCount(adCount)
                .setImageAcceptedSize(640, 200)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        // SDK load failures pass through with the SDK's own code and message.
        inforListener.onError(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            inforListener.onError(-1, "没有穿山甲资讯流广告");
            return;
        }
        final List<InforBean> beans = new ArrayList<>();
        // A one-element array lets the anonymous listeners share and decrement the count; it
        // starts at the number of ads, for example 3.
        final int[] left = {ads.size()};
        for (final TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // A failed render still counts down, so with 3 ads and 1 failure the batch
                    // finishes with 2 beans.
                    rendered(beans, --left[0]);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    InforBean inforBean = new InforBean();
                    inforBean.setView(view);
                    inforBean.setInteractionType(ad.getInteractionType());
                    inforBean.setAdSlotBean(mAdSlotBean);
                    inforBean.setInforType("ad");
                    beans.add(inforBean);
                    rendered(beans, --left[0]);
                }
            });
            ad.render();
        }
    }

    /**
     * 最后一条渲染完(成功或失败)时交出结果
     */
    private void rendered(List<InforBean> beans, int left) {
        // Only the callback that brings the count to 0 goes on; with 2 ads, the first callback
        // sees 1 and returns.
        if (left > 0) {
            return;
        }
        // Reached when every render failed, so an empty list is never delivered.
        if (beans.isEmpty()) {
            inforListener.onError(-2, "穿山甲资讯流广告渲染失败");
        } else {
            inforListener.onAdContent(beans);
        }
    }
}
