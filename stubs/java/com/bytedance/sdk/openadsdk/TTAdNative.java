// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): written for this project from its callers;
// not the library's code.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads. Every load answers "no ad" (onError) unless the system property stubs.ads.fill is "true";
 * then it fills with plain view ads. Callbacks are posted on the main thread after the call returns.
 */
public class TTAdNative {
    public static final String FILL_PROPERTY = "stubs.ads.fill";
    public static final int NO_AD_CODE = 20001;
    public static final String NO_AD_MSG = "没有广告";

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        if (!fill()) {
            post(() -> listener.onError(NO_AD_CODE, NO_AD_MSG), 0);
            return;
        }
        post(() -> listener.onSplashAdLoad(new TTSplashAd(context)), 0);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, 150);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, 200);
    }

    private void loadExpress(final AdSlot adSlot, final NativeExpressAdListener listener, final int heightPx) {
        if (!fill()) {
            post(() -> listener.onError(NO_AD_CODE, NO_AD_MSG), 0);
            return;
        }
        post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, adSlot.getAdCount()); i++) {
                ads.add(new TTNativeExpressAd(adView(context, heightPx)));
            }
            listener.onNativeExpressAdLoad(ads);
        }, 0);
    }

    static boolean fill() {
        return Boolean.getBoolean(FILL_PROPERTY);
    }

    static void post(Runnable r, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMillis);
    }

    /** The plain ad: the text 广告 on a solid background. */
    static TextView adView(Context context, int minHeightPx) {
        TextView tv = new TextView(context);
        tv.setText("广告");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0xFFE0663A);
        tv.setMinHeight(minHeightPx);
        return tv;
    }
}
