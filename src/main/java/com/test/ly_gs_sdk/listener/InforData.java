/*
 * One native feed ad: title, description and image URLs, plus click, exposure, stop and destroy
 * hooks.
 */
package com.test.ly_gs_sdk.listener;

import android.view.View;

import java.util.List;

public interface InforData {
    String getTitle();

    String getDesc();

    String getImgUrl();

    String getIconUrl();

    List<String> getImgList();

    void onClicked(View view);

    void onExposured(View view);

    void destroy();

    void stop();
}
