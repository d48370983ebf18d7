/*
 * Walks SplashActivity's start paths. On a first start the agreement dialog is shown. Accepting it
 * leads to the own splash ad, its show report and a skip countdown that opens MainActivity.
 * Refusing it finishes the activity. With first set to 0 the dialog is skipped, and with no
 * network, or with a no-ad answer passed to result, the splash opens MainActivity at once.
 */
package com.cyberia.test.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import com.cyberia.test.AppTestBase;
import com.cyberia.test.MainActivity;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.utils.SharepreferenceUtils;

import org.junit.Test;

public class SplashActivityTest extends AppTestBase {

    /** Agreement, permission, both networks without an ad, then the app's own splash ad and its reports. */
    @Test
    public void firstStartShowsAgreementThenOwnSplashAdAndOpensMain() {
        // Taking the count first means the later wait needs a new show report, not one recorded by
        // an earlier test.
        int shown = reports("/report/splash/show").size();
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        assertNotNull(shownDialog());
        tap(shownDialog().getWindow().getDecorView(), "同意");
        pumpUntil("own splash ad", () -> splash.container.getChildCount() == 1 && splash.container.getChildAt(0) instanceof ImageView);
        // splashHolder is hidden once the ad image sits in container.
        assertEquals(View.GONE, splash.splashHolder.getVisibility());
        pumpUntil("show reports", () -> reports("/report/splash/show").size() > shown);
        pumpUntil("countdown", () -> splash.skipView.getVisibility() == View.VISIBLE);
        assertTrue(splash.skipView.getText().toString().startsWith("点击跳过 "));
        splash.skipView.performClick();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        tap(shownDialog().getWindow().getDecorView(), "不同意");
        assertTrue(splash.isFinishing());
        // No dialog may stay open after the refusal.
        assertFalse(shownDialog() != null);
    }

    /** A second start skips the agreement; with no ad (offline, or the slot API's no-ad answer) MainActivity opens at once. */
    @Test
    public void secondStartSkipsAgreementAndWithoutAdOpensMain() throws Exception {
        SharepreferenceUtils.putInfo(app, "first", "0");
        AdSlotBean noAd = servedAd("0");
        // Clearing the active network makes the splash find itself offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        assertNull(shownDialog());
        pumpUntil("main", () -> splash.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // container stays empty, since nothing was shown before MainActivity opened.
        assertEquals(0, splash.container.getChildCount());

        SplashActivity other = launch(SplashActivity.class, new Intent());
        // The no-ad answer is fed straight to result, so this path runs without waiting on the
        // network.
        other.result(noAd);
        assertTrue(other.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
