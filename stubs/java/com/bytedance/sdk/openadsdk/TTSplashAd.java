// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): written for this project from its callers;
// not the library's code.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A filled splash: its view is the plain ad. Once the interaction listener is set: onAdShow, and
 * SHOW_MILLIS later onAdTimeOver (not when its activity is already finishing); a tap on the view gives onAdClicked.
 */
public class TTSplashAd {
    public static final int SHOW_MILLIS = 3000;

    private final Context context;
    private final View view;

    TTSplashAd(Context context) {
        this.context = context;
        view = TTAdNative.adView(context, 0);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        view.setOnClickListener(v -> listener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_BROWSER));
        TTAdNative.post(() -> listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_BROWSER), 0);
        TTAdNative.post(() -> {
            if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                listener.onAdTimeOver();
            }
        }, SHOW_MILLIS);
    }
}
