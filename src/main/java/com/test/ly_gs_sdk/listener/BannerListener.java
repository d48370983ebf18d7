/*
 * BannerGS sends onBannerLoad the received banner view and forwards each click to onBannerClick.
 */
package com.test.ly_gs_sdk.listener;

import android.view.View;

/**
 * 横幅广告回调：加载成功交出广告 view，失败交出错误信息。
 */
public interface BannerListener {
    void onBannerError(String error);

    void onBannerLoad(View view);

    void onBannerClick();
}
