/*
 * Splash ad events as plain callbacks; onNoAD carries only a message and no error code.
 */
package com.test.ly_gs_sdk.listener;

/**
 * 开屏广告回调。onADDismissed 只在展示(onADShow)之后到达。
 */
public interface SplashListener {
    void onNoAD(String msg);

    void onTimeout();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onADDismissed();

    void onADExposured();

    void onADShow();
}
