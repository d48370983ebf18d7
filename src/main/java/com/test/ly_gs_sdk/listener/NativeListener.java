/*
 * NewInfoAdManager sends a non-empty list here, or the error code -1, -2, or the SDK's own code.
 */
package com.test.ly_gs_sdk.listener;

import com.test.ly_gs_sdk.bean.NativeBean;

import java.util.List;

/**
 * 信息流(模板)广告回调：渲染好的广告，或错误码和信息。
 */
public interface NativeListener {
    void onAdContent(List<NativeBean> beanList);

    void onAdError(int code, String msg);
}
