/*
 * Robolectric tests of the ad SDK layer: SplashGS, NativeGS, InforGS and BannerGS, the
 * second-network managers, and the slot request presenter. host() builds an activity whose content
 * is a fresh FrameLayout, stored in container for the ad views. The FILL property makes ads fill,
 * and clearing it leads to the no-ad paths. Listener callbacks are written into events in arrival
 * order. Tests take a report count first, and nextReport then waits for the first report past that
 * count.
 */
package com.test.ly_gs_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.cyberia.test.AppTestBase;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.ui.bean.ad.InforType;
import com.google.gson.JsonObject;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.test.ly_gs_sdk.bean.AdslotListener;
import com.test.ly_gs_sdk.bean.InforBean;
import com.test.ly_gs_sdk.bean.NativeBean;
import com.test.ly_gs_sdk.gdt.BannerGS;
import com.test.ly_gs_sdk.gdt.InforGS;
import com.test.ly_gs_sdk.gdt.NativeGS;
import com.test.ly_gs_sdk.gdt.SplashGS;
import com.test.ly_gs_sdk.listener.BannerListener;
import com.test.ly_gs_sdk.listener.InforListener;
import com.test.ly_gs_sdk.listener.NativeListener;
import com.test.ly_gs_sdk.listener.SplashListener;
import com.test.ly_gs_sdk.presenter.ThreateConPresenter;
import com.test.ly_gs_sdk.tt_csj.BannerADManager;
import com.test.ly_gs_sdk.tt_csj.SplashADManager;
import com.test.ly_gs_sdk.tt_csj.manager.TTAdManagerHolder;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The SDK layer's public calls, each hosted in an activity with a FrameLayout container. */
public class SdkTest extends AppTestBase {
    /**
     * Property that switches ad filling on; it is cleared after each test.
     */
    private static final String FILL = "stubs.ads.fill";
    /**
     * Listener callbacks as short strings, in the order they arrived. JUnit builds a new instance
     * per test, so the list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Set by each call to host(); tests that need a container must call host() first.
     */
    private FrameLayout container;

    @After
    public void clearFill() {
        System.clearProperty(FILL);
    }

    private FragmentActivity host() {
        // Robolectric builds the activity and runs it through setup, so it is resumed before the
        // ad classes use it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        return activity;
    }

    /** Waits for one more report whose path contains part than there were (before) and returns it. */
    private String nextReport(String part, int before) {
        pumpUntil(part, () -> reports(part).size() > before);
        // Index before is the first report past the earlier count.
        return reports(part).get(before);
    }

    private SplashListener splashListener() {
        // Each callback writes a tag, so tests can check which callbacks arrived, their order and
        // how often.
        return new SplashListener() {
            public void onNoAD(String msg) { events.add("noAD " + msg); }
            public void onTimeout() { events.add("timeout"); }
            public void onADClicked() { events.add("click"); }
            public void onADTick(long millis) { events.add("tick " + millis); }
            public void onADDismissed() { events.add("dismissed"); }
            public void onADExposured() { events.add("exposure"); }
            public void onADShow() { events.add("show"); }
        };
    }

    /** A filled splash shows, ticks and is dismissed after the show; the slot answer's show and click reports carry the touch coordinates in place. */
    @Test
    public void splashShowsAndReportsShowAndClickWithTouchCoordinates() {
        System.setProperty(FILL, "true");
        // Counts reports sent before this test, so earlier tests cannot satisfy the waits below.
        int shows = reports("/report/splash/sdkshow").size(), clicks = reports("/report/splash/sdkclick").size();
        SplashGS gs = new SplashGS(host(), container, new TextView(container.getContext()), "app", "pos", splashListener());
        gs.start();
        nextReport("/report/splash/sdkshow", shows);
        pumpUntil("show", () -> events.contains("show"));
        assertEquals(1, container.getChildCount());
        // Touch coordinates are set on the fields directly; the click below must report them as
        // floats.
        gs.touchDownX = 11;
        gs.touchDownY = 22;
        gs.touchUpX = 33;
        gs.touchUpY = 44;
        container.getChildAt(0).performClick();
        String click = nextReport("/report/splash/sdkclick", clicks);
        assertTrue(click, click.contains("dx=11.0&dy=22.0&ux=33.0&uy=44.0"));
        pumpUntil("dismissed", () -> events.contains("dismissed"));
        assertEquals("show", events.get(0));
        // Ticks go down from 3000 in steps of 1000 ms.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("exposure", "tick 3000", "tick 2000", "tick 1000", "click")));
        // Dismissal is delivered once only.
        assertEquals(events.indexOf("dismissed"), events.lastIndexOf("dismissed"));
    }

    /** With no ad anywhere the slot request still goes out, the second network is asked with its own ids (this object keeps its own), onNoAD arrives and no dismissal without a show. */
    @Test
    public void splashWithoutAdFallsBackToSecondNetworkThenNoAd() {
        int shows = reports("/report/splash/sdkshow").size();
        TextView skip = new TextView(app);
        SplashGS gs = new SplashGS(host(), container, skip, "app", "pos", splashListener());
        gs.start();
        pumpUntil("onNoAD", () -> !events.isEmpty());
        // Without fill, the failure reaches onNoAD with the second network's no-ad message.
        assertTrue(events.toString(), events.get(0).startsWith("noAD ") && events.get(0).contains(TTAdNative.NO_AD_MSG));
        // The second network was set up with its own app id, while this object's posId stays
        // "pos".
        assertEquals("YOUR_CSJ_APP_ID", TTAdManagerHolder.map.get("appId"));
        assertEquals("pos", gs.posId);
        // The skip view is hidden when no ad shows.
        assertEquals(View.GONE, skip.getVisibility());
        nextReport("/report/splash/sdkshow", shows);
        // A dismissal after onNoAD, with no show before it, adds no event.
        gs.onADDismissed();
        assertEquals(1, events.size());
    }

    /** The second network's splash view takes the touch itself; its click reports still carry the touch coordinates. */
    @Test
    public void secondNetworkSplashClickCarriesTheTouchOnItsView() {
        System.setProperty(FILL, "true");
        host();
        final List<AdSlotBean> slot = new ArrayList<>();
        // Fetches a real slot answer for position 5 first; the manager takes its report URLs from
        // it.
        new ThreateConPresenter().getPosIds(slot("5"), new AdslotListener() {
            public void success(AdSlotBean bean) { slot.add(bean); }
            public void error(int code, String msg) { }
        });
        pumpUntil("slot answer", () -> !slot.isEmpty());
        SplashADManager manager = new SplashADManager(container.getContext(), container, "app", "pos");
        manager.setAdSlotBean(slot.get(0));
        // The manager is driven directly, without SplashGS, so the click must be caught on its own
        // view.
        manager.loadSplash(manager.adSlot(), splashListener());
        pumpUntil("show", () -> events.contains("show"));
        int clicks = reports("/report/splash/sdkclick").size();
        View ad = container.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // Down at (11,22) and up at (33,44), 50 ms apart, sent to the ad view itself.
        ad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 11, 22, 0));
        ad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 33, 44, 0));
        String click = nextReport("/report/splash/sdkclick", clicks);
        assertTrue(click, click.contains("dx=11.0&dy=22.0&ux=33.0&uy=44.0"));
    }

    /** NativeGS.start sends its slot request and hands the filled express ads as NativeBeans with their views; no ad ends in onAdError from the second network, asked with its own ids. */
    @Test
    public void nativeAdsAsBeansOrErrorThroughSecondNetwork() {
        final List<NativeBean> beans = new ArrayList<>();
        NativeListener listener = new NativeListener() {
            public void onAdContent(List<NativeBean> list) { beans.addAll(list); }
            public void onAdError(int code, String msg) { events.add(code + " " + msg); }
        };
        FragmentActivity activity = host();
        System.setProperty(FILL, "true");
        int shows = reports("/report/feed/sdkshow").size();
        // NativeGS is started after the fill property is set, so the first network answers with
        // ads.
        new NativeGS(activity, "app", "pos", listener).start();
        pumpUntil("native ads", () -> !beans.isEmpty());
        // Four express ads come back, each wrapped with its title and view.
        assertEquals(4, beans.size());
        assertEquals("广告 1", beans.get(0).getTitle());
        assertTrue(beans.get(0).getView() instanceof NativeExpressADView);
        assertEquals(1, ((NativeExpressADView) beans.get(0).getView()).getChildCount());
        nextReport("/report/feed/sdkshow", shows);

        // Without fill, the second NativeGS falls through to the second network, which reports no
        // ad.
        System.clearProperty(FILL);
        NativeGS noAd = new NativeGS(activity, "app", "pos", listener);
        noAd.start();
        pumpUntil("onAdError", () -> !events.isEmpty());
        assertEquals(TTAdNative.NO_AD_CODE + " " + TTAdNative.NO_AD_MSG, events.get(0));
        assertEquals("YOUR_CSJ_APP_ID", TTAdManagerHolder.map.get("appId"));
        assertEquals("pos", noAd.posId);
        // The failed load adds no beans.
        assertEquals(4, beans.size());
        // Index shows+1 is the failed attempt's own show report, sent after the first one.
        nextReport("/report/feed/sdkshow", shows + 1);
    }

    /** InforGS.loadAdData sends its slot request and hands content ads as InforBeans of type ad; no ad goes to InforADManager, whose no-ad reaches onError. */
    @Test
    public void inforAdsAsBeansOrErrorThroughSecondNetwork() {
        final List<InforBean> beans = new ArrayList<>();
        InforListener listener = new InforListener() {
            public void onAdContent(List<InforBean> list) { beans.addAll(list); }
            public void onError(int code, String msg) { events.add(code + " " + msg); }
            public void onContentADStatusChanged(InforBean infor) { }
        };
        FragmentActivity activity = host();
        System.setProperty(FILL, "true");
        int shows = reports("/report/feed/sdkshow").size();
        // The filled answer comes back as two beans, and the second one has type ad.
        new InforGS(activity, "app", "pos", listener).setPage(1).loadAdData();
        pumpUntil("content ads", () -> !beans.isEmpty());
        assertEquals(2, beans.size());
        assertEquals(InforType.INFOR_TYPE.ad, beans.get(1).getInforType());
        assertEquals("广告 2", beans.get(1).getTitle());
        assertNotNull(beans.get(1).getAdData());
        nextReport("/report/feed/sdkshow", shows);

        System.clearProperty(FILL);
        // Built without setPage; with fill off it ends in onError from InforADManager.
        new InforGS(activity, "app", "pos", listener).loadAdData();
        pumpUntil("onError", () -> !events.isEmpty());
        assertEquals(TTAdNative.NO_AD_CODE + " " + TTAdNative.NO_AD_MSG, events.get(0));
        assertEquals(2, beans.size());
        nextReport("/report/feed/sdkshow", shows + 1);
    }

    /** BannerGS.start hands the loaded banner view to onBannerLoad (a tap gives onBannerClick); no ad goes to BannerADManager, whose error reaches onBannerError;
     *  a manager from the Builder asks with its settings, and without a loader or listener loading just returns. */
    @Test
    public void bannerLoadsViewOrErrorThroughSecondNetwork() {
        final List<View> banners = new ArrayList<>();
        BannerListener listener = new BannerListener() {
            public void onBannerError(String error) { events.add("error " + error); }
            public void onBannerLoad(View view) { banners.add(view); }
            public void onBannerClick() { events.add("click"); }
        };
        FragmentActivity activity = host();
        System.setProperty(FILL, "true");
        BannerGS gs = new BannerGS(activity, "app", "pos", listener);
        gs.start();
        pumpUntil("banner", () -> !banners.isEmpty());
        // The view handed to the listener is the object's own bannerView, holding one child.
        assertEquals(gs.bannerView, banners.get(0));
        assertEquals(1, gs.bannerView.getChildCount());
        container.addView(banners.get(0));
        // The view is added to the container before the click, and the click reaches
        // onBannerClick.
        banners.get(0).performClick();
        assertEquals("click", events.get(0));

        System.clearProperty(FILL);
        new BannerGS(activity, "app", "pos", listener).start();
        pumpUntil("onBannerError", () -> events.size() > 1);
        // The error text is the no-ad message followed by 。 错误码： and the code.
        assertEquals("error " + TTAdNative.NO_AD_MSG + "。 错误码：" + TTAdNative.NO_AD_CODE, events.get(1));
        assertEquals(1, banners.size());

        // A Builder-made manager keeps the count of 3 in its slot; loadBanner without a loader or
        // listener returns without error.
        BannerADManager built = new BannerADManager.Builder().setCodeId("banner").setAdCount(3).build();
        built.loadBanner();
        assertEquals(3, built.getAdSlot().getAdCount());
    }

    /** The slot API's answer for a known position (code 0) reaches success; an unknown one, or a failed request, reaches error(code, msg). */
    @Test
    public void slotRequestSplitsSuccessAndError() {
        host();
        final List<AdSlotBean> ok = new ArrayList<>();
        AdslotListener listener = new AdslotListener() {
            public void success(AdSlotBean bean) { ok.add(bean); }
            public void error(int code, String msg) { events.add(code + " " + msg); }
        };
        // Position 5 is known to the slot API, and 42 is not.
        new ThreateConPresenter().getPosIds(slot("5"), listener);
        new ThreateConPresenter().getPosIds(slot("42"), listener);
        pumpUntil("both answers", () -> ok.size() + events.size() == 2);
        assertEquals(1, ok.size());
        assertEquals(0, ok.get(0).getCode());
        assertTrue(ok.get(0).getData().getAds().getShowUrl().get(0).contains("/report/splash/sdkshow"));
        assertEquals(1, events.size());
        // The unknown position gives a nonzero code and a message naming 42.
        assertFalse(events.get(0), events.get(0).startsWith("0 "));
        assertTrue(events.get(0), events.get(0).contains("42"));

        // Every request now fails with an IOException, which reaches error as code -1 with the
        // exception's message.
        interceptRequests(chain -> { throw new IOException("offline"); });
        new ThreateConPresenter().getPosIds(slot("5"), listener);
        pumpUntil("failure", () -> events.size() == 2);
        assertEquals("-1 offline", events.get(1));
    }

    /**
     * Builds the slot request body: ad type "3", the position, and a fixed request id and API
     * version.
     */
    private static JsonObject slot(String position) {
        JsonObject adSlot = new JsonObject();
        adSlot.addProperty("adType", "3");
        adSlot.addProperty("position", position);
        JsonObject request = new JsonObject();
        request.addProperty("requestId", "867182039802366");
        request.addProperty("apiVersion", "1.0");
        request.add("adSlotInfoParam", adSlot);
        return request;
    }
}
