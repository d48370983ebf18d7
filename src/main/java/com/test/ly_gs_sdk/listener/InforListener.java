/*
 * Receives a loaded list of InforBean ads, an error code and message, or one ad's status change.
 */
package com.test.ly_gs_sdk.listener;

import com.test.ly_gs_sdk.bean.InforBean;

import java.util.List;

public interface InforListener {
    void onAdContent(List<InforBean> beanList);

    void onError(int code, String msg);

    void onContentADStatusChanged(InforBean infor);

}
