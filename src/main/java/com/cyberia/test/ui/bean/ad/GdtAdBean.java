/*
 * Attaches an Android View to the content type inherited from InforTypeData.
 */
package com.cyberia.test.ui.bean.ad;

import android.view.View;

public class GdtAdBean extends InforTypeData {
    public View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
