/*
 * Loads one tt_csj native express banner and reports the outcome to a BannerListener. The
 * four-argument constructor registers the app id and name with TTAdManagerHolder and creates the
 * TTAdNative. loadBanner then requests an ad with the AdSlot built from the public fields, and the
 * SDK calls back onError or onNativeExpressAdLoad. The first loaded ad gets interaction, dislike
 * and, for download ads, download listeners before render(), and only a successful render hands
 * its view to onBannerLoad. Builder fills the same request fields on a manager made with the
 * no-argument constructor.
 */
package com.test.ly_gs_sdk.tt_csj;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.test.ly_gs_sdk.listener.BannerListener;
import com.test.ly_gs_sdk.tt_csj.manager.TTAdManagerHolder;
import com.cyberia.test.utils.ad.AppUtils;
import com.test.ly_gs_sdk.utils.DislikeDialog;
import com.test.ly_gs_sdk.utils.TToast;

import java.util.HashMap;
import java.util.List;

/**
 * 穿山甲模板Banner广告的加载和展示
 */
public class BannerADManager implements TTAdNative.NativeExpressAdListener {
    public int imageWidth = 600;// 请求广告宽的大小
    public int imageHeight = 257;// 请求广告高的大小
    public Context context;
    /**
     * The ad taken from the latest load; each successful load replaces it.
     */
    public TTNativeExpressAd mTTAd;
    public String appId;
    public String codeId;
    public int adCount = 1;// 请求广告数量
    public boolean supportDeepLink = true;// 是否支持DeepLink,true表示支持
    public int rewardADAmount = 1;// 奖励的数量
    public String userId = "";// 用户id
    /**
     * HORIZONTAL and VERTICAL are the values orientation() swaps when building the slot.
     */
    public final static int HORIZONTAL = 1;//横向
    public final static int VERTICAL = 2;//纵向
    /**
     * The default 0 is neither constant, so orientation() sends 2 for it.
     */
    public int orientation = 0;// 横竖屏方向

    public String mediaExtra = "";// 扩展数据
    public String rewardName = "";// 奖励的名称

    public BannerListener bannerListener;//ad回调监听Listener
    /**
     * Set just before render(); both render callbacks log the elapsed milliseconds since then.
     */
    public long startTime = 0;
    public AdSlotBean mAdSlotBean;

    /**
     * Leaves context, bannerListener and mTTAdNative null; Builder.build uses it.
     */
    public BannerADManager() {
    }

    public BannerADManager (Context context, String appId, String posId, BannerListener bannerListener) {
        this.context = context;//运行的Activity
        this.appId = appId;
        this.bannerListener = bannerListener;
        this.codeId = posId;
        // app的id和名字
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("name", AppUtils.getAppName(context));
        // The app id and name map is given to TTAdManagerHolder before its instance is fetched to
        // create the TTAdNative.
        new TTAdManagerHolder().setMap(map);
        mTTAdNative = TTAdManagerHolder.getInstance(context).createAdNative(context);
    }

    /**
     * Null when the manager came from the no-argument constructor; loadBanner checks for that.
     */
    public TTAdNative mTTAdNative;

    public void setAdSlotBean(AdSlotBean mAdSlotBean) {
        this.mAdSlotBean = mAdSlotBean;
    }

    public void loadBanner () {
        // TTAdNative为空时回调错误
        if (mTTAdNative == null) {
            // Without a listener a missing TTAdNative returns silently.
            if (bannerListener != null) bannerListener.onBannerError("参数错误" + "。 错误码：1000");
            return;
        }
        // This manager is the load listener, so the result arrives in onError or
        // onNativeExpressAdLoad.
        mTTAdNative.loadBannerExpressAd(getAdSlot(), this);
    }

    /**
     *
     * @return 返回请求广告样式的参数
     */
    public AdSlot getAdSlot () {
        // With the defaults this requests one 600 by 257 ad with deep links allowed, and
        // orientation 0 is sent as 2.
        return (new AdSlot.Builder())
                .setCodeId(codeId)//广告位id
                .setImageAcceptedSize(imageWidth, imageHeight)//期望的模板广告View的大小
                .setSupportDeepLink(supportDeepLink)
                .setAdCount(adCount)
                .setNativeAdType(1)
                .setRewardName(rewardName)
                .setRewardAmount(rewardADAmount)
                .setUserID(userId)
                .setOrientation(orientation())
                .setMediaExtra(mediaExtra)
                .build();
    }
    private int orientation() {// 横竖屏取值互换，其他取值返回2
        if (orientation == HORIZONTAL) {
            return 2;
        }
        else if (orientation == VERTICAL) {
            return 1;
        }
        return 2;
    }

    /**
     * Returns 2 only when every reward field is at its default and adCount is not 1. With defaults
     * and adCount 3 it returns 2; with adCount 1 it returns 1.
     */
    private int notReward() {//判断参数是否是不用奖励参数
        if (orientation == 0 && rewardADAmount == 1 && TextUtils.isEmpty(rewardName)
                && TextUtils.isEmpty(userId) && TextUtils.isEmpty(mediaExtra) && adCount == 1) {
            return 1;
        }
        else if (orientation == 0 && rewardADAmount == 1 && TextUtils.isEmpty(rewardName)
                && TextUtils.isEmpty(userId) && TextUtils.isEmpty(mediaExtra)) {
            return 2;
        }
        else {
            return 1;
        }
    }

    @Override
    public void onError(int code, String message) {
        // For code 5 and message "x" the listener gets "x。 错误码：5"; the log line records the app
        // and code ids.
        bannerListener.onBannerError(message + "。 错误码：" + code);
        Log.e("bannerError", appId + "----" + codeId);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null list and an empty list both count as no ad.
        if (list == null || list.size() == 0) {
            bannerListener.onBannerError("没有广告");
            return;
        }

        // Only the first ad is bound and rendered.
        mTTAd = list.get(0);
        // Listeners are bound before render() so the render success or failure callback is
        // received.
        bindAdListener(mTTAd);
        startTime = System.currentTimeMillis();
        mTTAd.render();//渲染广告
    }

    private void bindAdListener (TTNativeExpressAd ad) {
        // Clicks and shows only raise toasts and are not forwarded to bannerListener.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked (View view, int i) {
                TToast.show(context, "广告被点击");
            }

            @Override
            public void onAdShow (View view, int i) {
                TToast.show(context, "广告展示");
            }

            @Override
            public void onRenderFail (View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                TToast.show(context, msg + " code:" + code);
                // A render failure reaches the listener as an error, with the same message format
                // as onError.
                bannerListener.onBannerError(msg + "。 错误码：" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView","render suc:"+(System.currentTimeMillis() - startTime) );
                //返回view的宽高 单位 dp
                TToast.show(context, "渲染成功");
                // Only the rendered view is forwarded; the width and height in dp are dropped.
                bannerListener.onBannerLoad(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // Only download-type ads get the download listener; any other interaction type returns
        // here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                TToast.show(context, "点击开始下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
                // The flag is never reset, so this toast shows at most once per manager even
                // across several downloads.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    TToast.show(context, "下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {
                TToast.show(context, "下载暂停，点击继续", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {
                TToast.show(context, "下载失败，点击重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String s, String s1) {
                TToast.show(context, "安装完成，点击图片打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {
                TToast.show(context, "点击安装", Toast.LENGTH_LONG);
            }
        });
    }
    /**
     * 设置广告的不喜欢处理
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With customStyle true, the ad's filter words fill a DislikeDialog, and with no words
        // nothing is set. With false, the default dislike popup is registered, which casts context
        // to Activity, so a non-Activity context throws ClassCastException.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(context, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    TToast.show(context, "点击 " + filterWord.getName());
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                TToast.show(context, "点击 " + value);
            }

            @Override
            public void onCancel() {
                TToast.show(context, "点击取消 ");
            }
        });
    }

    /**
     * Shared by every download listener this manager binds, so it covers all of its loaded ads.
     */
    public boolean mHasShowDownloadActive = false;

    /**
     * Defaults: adCount 1, rewardADAmount 1, orientation 0, and supportDeepLink false, unlike the
     * manager's true.
     */
    public static class Builder {
        public int imageWidth;// 请求广告宽的大小
        public int imageHeight;// 请求广告高的大小
        public String codeId;// 代码id
        public String appId;// app的唯一标识
        public int adCount = 1;// 请求广告数量
        public boolean supportDeepLink;// 是否支持DeepLink,true表示支持
        public int rewardADAmount = 1;
        public String userId;
        public int orientation = 0;
        public String mediaExtra;
        public String rewardName;
        public String name;

        public Builder setImageAcceptedSize (int imageWidth, int imageHeight) {//广告期望显示的尺寸
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            return this;
        }

        public Builder setCodeId (String codeId) {//广告位id
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount (int adCount) {//请求广告的数量，默认为1
            this.adCount = adCount;
            return this;
        }

        public Builder setRewardADAmount (int rewardADAmount) {//奖励的数量
            this.rewardADAmount = rewardADAmount;
            return this;
        }

        public Builder setSupportDeepLink (boolean supportDeepLink) {//是否支持DeepLink,true表示支持
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setUserId (String userId) {//用户id
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra (String mediaExtra) {//扩展数据
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation (int orientation) {//播放方向：1表示横向，2表示纵向
            this.orientation = orientation;
            return this;
        }

        public Builder setRewardName (String rewardName) {//奖励的名字
            this.rewardName = rewardName;
            return this;
        }

        /**
         * 构造banner广告信息
         * @return 按设置参数构造的广告管理类
         */
        public BannerADManager build() {
            // The result has no context, listener or TTAdNative, so loadBanner on it stops at the
            // null check.
            BannerADManager manager = new BannerADManager();
            // The width and height default to 0 here, replacing the manager's 600 by 257 unless
            // setImageAcceptedSize was called.
            manager.imageWidth = imageWidth;
            manager.imageHeight = imageHeight;
            manager.codeId = codeId;
            manager.adCount = adCount;
            manager.supportDeepLink = supportDeepLink;
            manager.rewardADAmount = rewardADAmount;
            // userId, mediaExtra and rewardName stay null unless set, replacing the manager's
            // empty-string defaults in the AdSlot.
            manager.userId = userId;
            manager.orientation = orientation;
            manager.mediaExtra = mediaExtra;
            manager.rewardName = rewardName;
            return manager;
        }
    }
}
