/*
 * Receives the loaded banner View, or an error string when loading fails.
 */
package com.test.ly_gs_sdk.listener;

import android.view.View;

public interface NewTTBannerListtener {
    void onBannerLoad(View view);
    void onBannerError(String error);

}
