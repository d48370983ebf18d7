// Stand-in for the GDT ad SDK (com.qq.e): written for this project from its callers; not the library's code.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.StandInAds;
import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Constructing it fetches and shows the splash in adContainer. No fill: onNoAD. Fill: the plain ad
 * view fills adContainer, then onADPresent, onADExposure, onADTick 3000/2000/1000 a second apart,
 * then onADDismissed (not when the activity is already finishing); a tap on the ad gives
 * onADClicked. skipContainer is left to the caller.
 */
public class SplashAD {
    public static final int SHOW_MILLIS = 3000;

    public SplashAD(final Activity activity, final ViewGroup adContainer, View skipContainer, String appId, String posId,
                    final SplashADListener listener, int fetchDelay, Map<String, String> extras) {
        if (!StandInAds.fill()) {
            StandInAds.post(() -> listener.onNoAD(new AdError(StandInAds.NO_AD_CODE, StandInAds.NO_AD_MSG)), 0);
            return;
        }
        StandInAds.post(() -> {
            View ad = StandInAds.adView(activity, 0);
            ad.setOnClickListener(v -> listener.onADClicked());
            adContainer.removeAllViews();
            adContainer.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADPresent();
            listener.onADExposure();
            for (int left = SHOW_MILLIS; left >= 0; left -= 1000) {
                final long millis = left;
                StandInAds.post(() -> {
                    if (activity.isFinishing()) {
                        return;
                    }
                    if (millis > 0) {
                        listener.onADTick(millis);
                    } else {
                        listener.onADDismissed();
                    }
                }, SHOW_MILLIS - left);
            }
        }, 0);
    }
}
