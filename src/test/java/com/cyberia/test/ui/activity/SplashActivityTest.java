package com.cyberia.test.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cyberia.test.AppTestBase;
import com.cyberia.test.MainActivity;

import org.junit.Test;

public class SplashActivityTest extends AppTestBase {

    /** Job 1: agreement, permission, both networks without an ad, then the app's own splash ad and its reports. */
    @Test
    public void firstStartShowsAgreementThenOwnSplashAdAndOpensMain() {
        int shown = reports("/report/splash/show").size();
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        assertNotNull(shownDialog());
        tap(shownDialog().getWindow().getDecorView(), "同意");
        pumpUntil("own splash ad", () -> splash.container.getChildCount() == 1 && splash.container.getChildAt(0) instanceof ImageView);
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
        assertFalse(shownDialog() != null);
    }
}
