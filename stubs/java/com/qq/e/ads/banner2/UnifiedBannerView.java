// Stand-in for the GDT ad SDK (com.qq.e): written for this project from its callers; not the library's code.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.StandInAds;
import com.qq.e.comm.util.AdError;

/**
 * The banner view. loadAD(): no fill gives onNoAD; fill puts the plain ad in this view and gives
 * onADReceive. A tap gives onADClicked.
 */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void loadAD() {
        if (!StandInAds.fill()) {
            StandInAds.post(() -> listener.onNoAD(new AdError(StandInAds.NO_AD_CODE, StandInAds.NO_AD_MSG)), 0);
            return;
        }
        StandInAds.post(() -> {
            removeAllViews();
            addView(StandInAds.adView(getContext(), 150), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> listener.onADClicked());
            listener.onADReceive();
        }, 0);
    }
}
