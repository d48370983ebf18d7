// Stand-in for com.shadow.lib (disclaimer and banner overlay): written for this project from its callers;
// not the library's code.
package com.shadow.lib;

import android.app.Activity;

/**
 * Plain stand-in: shows nothing.
 */
public class Shadow {
    private static final Shadow INSTANCE = new Shadow();

    public static Shadow sharedInstance() {
        return INSTANCE;
    }

    public void showDisclaimer(Activity activity) {
    }

    public void showBanner(Activity activity) {
    }
}
