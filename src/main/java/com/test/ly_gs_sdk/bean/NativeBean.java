/*
 * Carries one rendered template ad from NewInfoAdManager to NativeListener.onAdContent. That
 * manager sets only view, so title and desc stay null unless something else sets them.
 */
package com.test.ly_gs_sdk.bean;

import android.view.View;

/**
 * 一条模板信息流广告：标题、描述和已渲染的广告 view。
 */
public class NativeBean {
    public String title;
    public String desc;
    public View view;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
