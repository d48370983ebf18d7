/*
 * Loads a splash ad through the ad SDK into a given container and passes its lifecycle events to a
 * SplashListener. The four-argument constructor configures the SDK holder, creates mTTAdNative and
 * installs a touch listener that records the last down and up coordinates. loadSplash then
 * requests an ad with this object as the callback. When the ad arrives, onSplashAdLoad puts it
 * into the container and attaches the same touch listener. On a click, it fills the recorded
 * coordinates into each tracking URL from mAdSlotBean and sends asynchronous GETs. The nested
 * Builder copies slot settings onto a manager made with the no-argument constructor.
 */
package com.test.ly_gs_sdk.tt_csj;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.test.ly_gs_sdk.listener.SplashListener;
import com.test.ly_gs_sdk.tt_csj.manager.TTAdManagerHolder;
import com.cyberia.test.utils.ad.AppUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 开屏广告
 */
public class SplashADManager implements TTAdNative.SplashAdListener {
    /**
     * Stays null unless the four-argument constructor runs. While it is null, both loadSplash
     * overloads store the listener and return without making a request.
     */
    public TTAdNative mTTAdNative;
    public ViewGroup viewGroup;
    public Context context;
    public SplashListener splashListener;

    public int imageWidth = 1080; // 单位px
    public int imageHeight = 1920; // 单位px
    public String codeId = "801121648"; // 默认广告位ID
    public int adCount = 1; // 请求广告数量
    public boolean supportDeepLink = true; // 是否支持deepLink跳转
    public int rewardADAmount = 1;// 奖励的数量
    public String userId = ""; // 用户id
    public int orientation = 0;  // 视频的播放方向
    public String mediaExtra = ""; // 附加参数，可选
    public String rewardName = "";  // 奖励的名称

    // 竖向
    public static final int VERTICAL = 2;
    // 横向
    public static final int HORIZONTAL = 1;

    /**
     * Supplies the click tracking URLs for onAdClicked. When it is null, a click only notifies
     * splashListener.
     */
    public AdSlotBean mAdSlotBean;

    public void setAdSlotBean(AdSlotBean mAdSlotBean) {
        this.mAdSlotBean = mAdSlotBean;
    }

    public SplashADManager() {
    }

    /**
     * Configures the SDK holder, creates the native ad loader and hooks coordinate recording onto
     * the container. The container must be non-null here, because setOnTouchListener is called on
     * it directly.
     */
    public SplashADManager(Context context, ViewGroup viewGroup, String appId, String codeId) {
        this.context = context;
        this.viewGroup = viewGroup;
        this.codeId = codeId;

        // The appId and the app's display name are handed to the holder before getInstance is
        // called. After that, the same instance creates the loader and requests permissions.
        HashMap<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("name", AppUtils.getAppName(context));
        new TTAdManagerHolder().setMap(map);
        mTTAdNative = TTAdManagerHolder.getInstance(context).createAdNative(context);
        TTAdManagerHolder.getInstance(SplashADManager.this.context)
                .requestPermissionIfNecessary(SplashADManager.this.context);
        viewGroup.setOnTouchListener(touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only down and up events update the fields. Move and other actions leave them
                // unchanged and just log them. Each new gesture overwrites the coordinates from
                // the previous one.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                    }
                    break;
                    case MotionEvent.ACTION_UP: {
                        touchUpX = event.getX();
                        touchUpY = event.getY();
                        break;
                    }

                }
                Log.v("splashTouchTT", String.format("downX:%s,downY:%s,upX:%s,upY:%s",
                        touchDownX, touchDownY, touchUpX, touchUpY));
                // Returning false lets the ad view still handle the touch, so the SDK sees the
                // click. This listener only records coordinates.
                return false;
            }
        });

    }

    // 广告 view 自己处理点击时容器收不到触摸，所以也设在广告 view 上
    public View.OnTouchListener touchListener;

    /**
     * A value of -999 means no touch has been recorded yet. A click before any recorded touch
     * therefore writes "-999.0" into the URLs.
     */
    public float touchDownX = -999;

    public float touchDownY = -999;

    public float touchUpX = -999;

    public float touchUpY = -999;

    /**
     * Stores the listener first and then requests an ad with a fixed timeout value of 1000. The
     * SDK answers on this object through onSplashAdLoad, onError or onTimeout. splashListener must
     * be set before any of those callbacks dereference it.
     */
    public void loadSplash(AdSlot adSlot, SplashListener splashListener) {
        this.splashListener = splashListener;

        if (mTTAdNative == null) {
            return;
        }

        mTTAdNative.loadSplashAd(adSlot, this, 1000);
    }

    /**
     * Works the same as the other overload, but the caller chooses the timeout.
     */
    public void loadSplash(AdSlot adSlot, SplashListener splashListener, int timeout) {
        this.splashListener = splashListener;

        if (mTTAdNative == null) {
            return;
        }
        mTTAdNative.loadSplashAd(adSlot, this, timeout);
    }


    /**
     * 设置广告信息
     *
     * @return
     */
    public AdSlot adSlot() {
        // Only codeId, the image size, the deeplink flag and adCount go into the slot. The reward,
        // user, media and orientation fields are not read here. With the field defaults, the slot
        // asks for one 1080x1920 ad with deeplink enabled.
        return new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                .setImageAcceptedSize(imageWidth, imageHeight)
                //是否支持deeplink
                .setSupportDeepLink(supportDeepLink)
                .setAdCount(adCount)
                .build();
    }


    /**
     * 视频播放的方向
     *
     * @return
     */
    private int orientation() {
        // Maps HORIZONTAL (1) to 2 and VERTICAL (2) to 1. Any other value, including the default
        // 0, falls through to 2.
        if (orientation == HORIZONTAL) {
            return 2;
        } else if (orientation == VERTICAL) {
            return 1;
        }
        return 2;
    }

    /**
     * 设置广告类型
     *
     * @return
     */
    private int notReward() {
        // Returns 2 only when every reward field keeps its default and adCount is not 1; every
        // other case gives 1.
        if (orientation == 0 && rewardADAmount == 1 && TextUtils.isEmpty(rewardName) &&
                TextUtils.isEmpty(userId) && TextUtils.isEmpty(mediaExtra) && adCount == 1) {
            return 1;
        } else if (orientation == 0 && rewardADAmount == 1 && TextUtils.isEmpty(rewardName) &&
                TextUtils.isEmpty(userId) && TextUtils.isEmpty(mediaExtra)) {
            // TextUtils.isEmpty treats null the same as "", so a Builder-made manager with unset
            // strings still counts as default. For example, adCount 3 with everything else at its
            // default returns 2.
            return 2;
        }
        return 1;

    }


    @Override
    public void onError(int code, String message) {
        // The error code is dropped. Only the message, with a dashed suffix appended, reaches
        // onNoAD.
        splashListener.onNoAD(message + "---------------");
    }

    @Override
    public void onTimeout() {
        splashListener.onTimeout();
    }

    /**
     * 开屏广告成功加载
     *
     * @param ttSplashAd
     */
    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        Log.v("splash", "成功");


        View view = ttSplashAd.getSplashView();

        // Clearing first leaves the ad view as the container's only child, even when a second ad
        // loads into the same container.
        viewGroup.removeAllViews();
        viewGroup.addView(view);
        view.setOnTouchListener(touchListener);

        // 开屏广告监听事件
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            // 广告点击
            @Override
            public void onAdClicked(View view, int type) {
                Log.v("splash", "广告被点击");
                if (mAdSlotBean != null) {
                    // For each click URL, the placeholders are replaced and the URL is fetched
                    // with its own client and an asynchronous GET. Responses and failures are only
                    // logged, and the loop does not wait for them.
                    for (int j = 0; j < mAdSlotBean.getData().getAds().getClickUrl().size(); j++) {
                        String url = mAdSlotBean.getData().getAds().getClickUrl().get(j);
                        // The placeholder patterns contain no regex metacharacters, so they match
                        // literally. The float replacements contain no "$" or "\", so they are
                        // inserted as-is. A touch at 540 is written as "540.0".
                        url = url.replaceAll("__UP_X__", String.valueOf(touchUpX));
                        url = url.replaceAll("__UP_Y__", String.valueOf(touchUpY));
                        url = url.replaceAll("__DOWN_X__", String.valueOf(touchDownX));
                        url = url.replaceAll("__DOWN_Y__", String.valueOf(touchDownY));
                        OkHttpClient client = new OkHttpClient();

                        final Request.Builder builder = new Request.Builder();

                        builder.url(url);

                        builder.get();

                        final Call call = client.newCall(builder.build());

                        call.enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.d("lzm", "onFailure: ");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                Log.d("lzm", "onResponse: " + response.body().string());
                            }
                        });
                    }
                }
                // Runs right after the requests are queued, without waiting for any of their
                // results.
                splashListener.onADClicked();
            }

            // 广告展示
            @Override
            public void onAdShow(View view, int type) {
                Log.v("splash", "开屏广告展示");

                splashListener.onADShow();

            }

            // 广告跳过
            @Override
            public void onAdSkip() {
                Log.v("splash", "广告跳过");
                // Both a skip and the end of the countdown call onADDismissed, so the listener
                // cannot tell the two apart.
                splashListener.onADDismissed();
            }

            // 广告倒计时结束
            @Override
            public void onAdTimeOver() {
                Log.v("splash", "开屏广告倒计时结束");
                splashListener.onADDismissed();
            }
        });
    }

    public static class Builder {

        public int imageWidth; // 单位px
        public int imageHeight; // 单位px
        public String codeId; // 广告位id
        public int adCount; // 请求广告数量
        public boolean supportDeepLink; // 是否支持deepLink跳转
        public int rewardADAmount; // 可不传
        public String userId; // 可不传
        public int orientation; // 视频播放的方向，可不传
        public String mediaExtra;  // 可不传
        public String rewardName; //可不传
        public String name;
        public String appId;

        /**
         * adCount and rewardADAmount start at 1 and orientation at 0. The other fields keep Java
         * defaults: 0 for the sizes, false for deeplink and null for the strings.
         */
        public Builder() {
            adCount = 1;
            rewardADAmount = 1;
            orientation = 0;
        }


        public Builder setImageAcceptedSize(int imageWidth, int imageHeight) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            return this;
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setRewardADAmount(int rewardADAmount) {
            this.rewardADAmount = rewardADAmount;
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            this.supportDeepLink = supportDeepLink;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            this.mediaExtra = mediaExtra;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            this.rewardName = rewardName;
            return this;
        }

        /**
         * Copies every setting, even ones that were never set, and so overwrites the manager's
         * field defaults. Without setImageAcceptedSize the size becomes 0x0, and without setCodeId
         * the code id becomes null. Context, container and mTTAdNative are left unset, so
         * loadSplash on the result returns without requesting an ad.
         */
        public SplashADManager build() {

            SplashADManager splashADManager = new SplashADManager();
            splashADManager.imageWidth = this.imageWidth;
            splashADManager.imageHeight = this.imageHeight;
            splashADManager.codeId = this.codeId;
            splashADManager.adCount = this.adCount;
            splashADManager.supportDeepLink = this.supportDeepLink;
            splashADManager.rewardADAmount = this.rewardADAmount;
            splashADManager.userId = this.userId;
            splashADManager.orientation = this.orientation;
            splashADManager.mediaExtra = this.mediaExtra;
            splashADManager.rewardName = this.rewardName;

            return splashADManager;
        }

    }
}
