/*
 * Callbacks that report a click or an exposure on a given view.
 */
package com.test.ly_gs_sdk.listener;

import android.view.View;

public interface InforClickListener {
    void onClicked(View view);

    void onExposured(View view);

}
