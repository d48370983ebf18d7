package com.test.ly_gs_sdk.bean;

import com.cyberia.test.ui.bean.ad.AdSlotBean;

/**
 * 广告位请求的结果：code 为 0 或 200 时 success，否则 error(code, msg)。
 */
public interface AdslotListener {
    void success(AdSlotBean adSlotBean);

    void error(int code, String msg);
}
