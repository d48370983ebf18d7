package com.cyberia.test;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.StubServer;

/**
 * Runs the app as its users do: the stand-in server in-process with the JVM proxy pointing at it, the
 * permissions granted, the device on Wi-Fi, and the main looper pumped while background calls finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    protected Application app;

    @Before
    public void setUpDevice() throws Exception {
        if (server == null) server = StubServer.start(0);
        server.useAsProxy();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper (advancing its clock) until the condition holds; fails after timeoutMs of real time. */
    protected void pumpUntil(String what, BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected void pumpUntil(String what, BooleanSupplier condition) {
        pumpUntil(what, condition, 15000);
    }

    /** Lets the looper and the background calls run for a while. */
    protected void pumpFor(long realMs) {
        long end = System.currentTimeMillis() + realMs;
        pumpUntil("time", () -> System.currentTimeMillis() > end, realMs + 1000);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app started, if any. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected Dialog shownDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
        return null;
    }

    /** The texts of the shown TextViews under root, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    protected static TextView findText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view showing text, or its nearest ancestor that takes clicks. */
    protected static void tap(View root, String text) {
        View target = findText(root, text);
        if (target == null) fail("no view shows " + text + " in " + texts(root));
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
    }

    /** The reports the server recorded whose path contains part. */
    protected static List<String> reports(String part) {
        List<String> out = new ArrayList<>();
        for (String report : server.reports()) if (report.contains(part)) out.add(report);
        return out;
    }

    /** Path and decoded query of each API request answered through RetrofitHttp since recordRequests(). */
    protected final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<String>());
    private retrofit2.Retrofit savedRetrofit;

    /** Records the app's API requests (presenters made from now on) until the test ends. */
    protected void recordRequests() {
        interceptRequests(chain -> {
            okhttp3.Response response = chain.proceed(chain.request());
            requests.add(chain.request().url().encodedPath() + "?" + chain.request().url().query());
            return response;
        });
    }

    /** Passes the app's API requests (presenters made from now on) through interceptor until the test ends. */
    protected void interceptRequests(okhttp3.Interceptor interceptor) {
        com.cyberia.test.RetrofitHttpUtils.RetrofitHttp http = com.cyberia.test.RetrofitHttpUtils.RetrofitHttp.getInstance();
        if (savedRetrofit == null) savedRetrofit = http.retrofit;
        okhttp3.OkHttpClient client = ((okhttp3.OkHttpClient) savedRetrofit.callFactory()).newBuilder().addInterceptor(interceptor).build();
        http.retrofit = savedRetrofit.newBuilder().client(client).build();
    }

    @org.junit.After
    public void stopRecordingRequests() {
        if (savedRetrofit != null) com.cyberia.test.RetrofitHttpUtils.RetrofitHttp.getInstance().retrofit = savedRetrofit;
    }

    /** How many recorded requests contain every part. */
    protected int requested(String... parts) {
        int n = 0;
        for (String r : new ArrayList<>(requests)) {
            boolean all = true;
            for (String part : parts) all &= r.contains(part);
            if (all) n++;
        }
        return n;
    }

    /** Starts MainActivity afresh (no location helper left from earlier tests), recording requests, and waits until
     *  its menu shows items and every city lookup has been answered (each answer asks for a menu). */
    protected MainActivity launchMain() {
        com.cyberia.test.utils.GPSUtils.instance = null;
        recordRequests();
        MainActivity main = launch(MainActivity.class, new Intent());
        pumpUntil("menu items", () -> main.menuFragment.menu3Adapter != null && main.menuFragment.menu3Adapter.getItemCount() > 0
                && requested("/searchCity?") == requested("/selectMenu?")
                && requested("/selectMenuBySecondId?") >= requested("/selectMenu?"));
        pumpFor(150);
        return main;
    }

    /** ButterKnife drops a click until the one before it is pumped; an earlier test's last click must not drop ours. */
    @org.junit.Before
    public void enableDebouncedClicks() {
        org.robolectric.util.ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Fragments of earlier tests stay registered on the EventBus singleton: unregister everything. */
    @org.junit.After
    public void unregisterSubscribers() {
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.util.Map<Object, ?> subscribers = org.robolectric.util.ReflectionHelpers.getField(bus, "typesBySubscriber");
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) bus.unregister(subscriber);
    }

    /** The slot API's answer for an ad position, parsed as the app's AdPresenter does (to feed a view's result). */
    protected static com.cyberia.test.ui.bean.ad.AdSlotBean servedAd(String position) throws java.io.IOException {
        okhttp3.RequestBody body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"),
                "{\"adSlotInfoParam\":{\"position\":\"" + position + "\"}}");
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://api.example/rubbish/media_ad").post(body).build()).execute()) {
            return new com.google.gson.Gson().fromJson(r.body().string(), com.cyberia.test.ui.bean.ad.AdSlotBean.class);
        }
    }
}
