/*
 * Requests adCount template feed ads through the TTAdSdk, 3 unless the public field is changed,
 * and reports the ones that render as NativeBeans to a NativeListener. Constructing it stores the
 * appId and app name in TTAdManagerHolder, which uses them only if it has not started the SDK yet.
 * Each render callback counts down once. The last callback sends the collected beans, or -2 if
 * none rendered, while an empty load sends -1.
 */
package com.test.ly_gs_sdk.tt_csj;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyberia.test.utils.ad.AppUtils;
import com.test.ly_gs_sdk.bean.NativeBean;
import com.test.ly_gs_sdk.listener.NativeListener;
import com.test.ly_gs_sdk.tt_csj.manager.TTAdManagerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 穿山甲模板信息流广告(NativeGS 无广告时用)。每条广告渲染后成为一个 NativeBean；全部渲染完时
 * 交给 onAdContent，一条都没有时交给 onAdError。
 */
public class NewInfoAdManager implements TTAdNative.NativeExpressAdListener {
    public Activity activity;
    public String appId;
    public String codeId;
    public int adCount = 3;// 请求广告数量
    public NativeListener listener;
    public TTAdNative mTTAdNative;

    public NewInfoAdManager(Activity activity, String appId, String posId, NativeListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.codeId = posId;
        this.listener = listener;
        // app的id和名字
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("name", AppUtils.getAppName(activity));
        new TTAdManagerHolder().setMap(map);
        mTTAdNative = TTAdManagerHolder.getInstance(activity).createAdNative(activity);
    }

    public void loadInfor() {
        // Deep link is always on and images are requested at 640x320, unlike InforADManager's
        // configurable request at 640x200.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, this);
    }

    @Override
    public void onError(int code, String message) {
        listener.onAdError(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty()) {
            listener.onAdError(-1, "没有穿山甲信息流广告");
            return;
        }
        final List<NativeBean> beans = new ArrayList<>();
        // A shared countdown of outstanding renders; for example, 3 ads start it at 3.
        final int[] left = {ads.size()};
        for (TTNativeExpressAd ad : ads) {
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // Failures count down too, so one bad ad cannot keep the batch from reporting.
                    rendered(beans, --left[0]);
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    NativeBean bean = new NativeBean();
                    bean.setView(view);
                    // Only the view is set here, so title and desc stay null.
                    beans.add(bean);
                    rendered(beans, --left[0]);
                }
            });
            ad.render();
        }
    }

    /**
     * 最后一条渲染完(成功或失败)时交出结果
     */
    private void rendered(List<NativeBean> beans, int left) {
        // Returns until the last callback arrives; with 3 ads, the first two see 2 and 1.
        if (left > 0) {
            return;
        }
        if (beans.isEmpty()) {
            listener.onAdError(-2, "穿山甲信息流广告渲染失败");
        } else {
            listener.onAdContent(beans);
        }
    }
}
