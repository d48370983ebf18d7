/*
 * Exercises the app's own ads against the recorded server reports. A splash or feed ad is tapped
 * with synthetic touch events, and the click report is checked for the touch points. The download
 * dialog is then confirmed, and the test follows the install intent, the finished notification and
 * the report counts through to a package-added broadcast. Report counts are taken before each step
 * and compared afterwards, so reports left by earlier steps or tests do not count. A third test
 * edits a served ad's deeplink and interaction type and checks which intent a click starts.
 */
package com.cyberia.test.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyberia.test.AppTestBase;
import com.cyberia.test.MainActivity;
import com.cyberia.test.ui.bean.ad.AdSlotBean;
import com.cyberia.test.ui.bean.ad.InforType;
import com.cyberia.test.ui.fragment.NewsFragment;
import com.cyberia.test.utils.GPSUtils;
import com.cyberia.test.utils.SharepreferenceUtils;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class OwnAdClickTest extends AppTestBase {

    /** A tap on the own splash ad as served reports the click, then downloads, asks to install and reports the install. */
    @Test
    public void tapOnOwnSplashAdDownloadsAndInstallsItsApp() {
        // Setting first to 0 skips the agreement dialog, so the splash goes straight to its ad.
        SharepreferenceUtils.putInfo(app, "first", "0");
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // The wait ends when container holds exactly one ImageView, which is the form the own
        // splash ad takes here.
        pumpUntil("own splash ad", () -> splash.container.getChildCount() == 1 && splash.container.getChildAt(0) instanceof ImageView);
        tapAd(splash.container, "splash");
        downloadAndInstall("splash", "分类助手", "com.example.sorter");
        // Stops the splash countdown so that it does not run on after the test.
        splash.timer.cancel();
    }

    /** A tap on the own feed ad in the news list reports the click, then downloads, asks to install and reports the install. */
    @Test
    public void tapOnOwnFeedAdDownloadsAndInstallsItsApp() {
        // Clearing the GPSUtils static instance makes this launch build a fresh one instead of
        // reusing one from an earlier test.
        GPSUtils.instance = null;
        MainActivity main = launch(MainActivity.class, new Intent());
        main.radio3s.performClick();
        // A one-element array lets the lambda store the found row index, since a captured local
        // must be effectively final.
        int[] at = {-1};
        // adRow returns -1 until the adapter holds an ad item, so the wait ends on the first ad
        // row.
        pumpUntil("own feed ad in the news", () -> (at[0] = adRow(main.newsFragment)) >= 0, 20000);
        RecyclerView list = main.newsFragment.rvNews;
        // The list is scrolled first because findViewHolderForAdapterPosition returns null for
        // positions that are not laid out.
        list.scrollToPosition(at[0]);
        pumpUntil("ad row shown", () -> list.findViewHolderForAdapterPosition(at[0]) != null);
        tapAd(list.findViewHolderForAdapterPosition(at[0]).itemView, "feed");
        downloadAndInstall("feed", "回收宝", "com.example.recycle");
    }

    /** The click goes by the ad: unresolved deeplink -> WebActivity with the click url and report 16; type 1 -> browser; type 2 -> WebActivity. */
    @Test
    public void clickFollowsDeeplinkOrInteractionType() throws Exception {
        AdSlotBean served = servedAd("5");
        AdSlotBean.DataBean.AdsBean ad = served.getData().getAds();
        String clickUrl = ad.getClickAdUrl();
        // No activity handles this scheme, so the click takes the unresolved-deeplink path.
        ad.setDeeplink("sorter://open/1");
        Intent web = clickServed(served);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(clickUrl, web.getStringExtra("url"));
        // deeplinkopen must stay empty, because the failed deeplink is reported only as failed.
        pumpUntil("report 16", () -> !reports("/report/splash/deeplinkfail?").isEmpty());
        assertTrue(reports("/report/splash/deeplinkopen?").isEmpty());

        // With the deeplink cleared, interactionType alone decides the target.
        ad.setDeeplink(null);
        ad.setInteractionType(1);
        Intent browser = clickServed(served);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse(clickUrl), browser.getData());
        // A null component leaves the ACTION_VIEW intent for the system to resolve, rather than
        // naming an activity of the app.
        assertNull(browser.getComponent());

        ad.setInteractionType(2);
        web = clickServed(served);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(clickUrl, web.getStringExtra("url"));
    }

    /** Shows the ad on a fresh splash (agreement still open, so its own chain waits), clicks it, returns what it started. */
    private Intent clickServed(AdSlotBean ad) {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // result is called directly with the ad, so the edited ad is shown without a network round
        // trip.
        splash.result(ad);
        splash.timer.cancel();
        splash.container.performClick();
        Intent started = nextStarted();
        assertNotNull(started);
        // A second nextStarted that returns null proves the click started exactly one activity.
        assertNull(nextStarted());
        return started;
    }

    /**
     * Returns the adapter position of the first ad item, or -1 while the fragment, its adapter or
     * any ad item is missing.
     */
    private static int adRow(NewsFragment news) {
        if (news == null || news.adapter == null) return -1;
        for (int i = 0; i < news.adapter.data.size(); i++) if (news.adapter.data.get(i).getInforType() == InforType.INFOR_TYPE.ad) return i;
        return -1;
    }

    /**
     * Counts reports under /report/<ad>/<kind>?; the trailing ? keeps download from also matching
     * downloaded, and install from matching installed.
     */
    private static int count(String ad, String kind) {
        return reports("/report/" + ad + "/" + kind + "?").size();
    }

    /** Touches the ad down at (30,40), up at (32,44): the click report (track type 2) carries those points. */
    private void tapAd(View view, String ad) {
        // The count before the touch lets the wait detect a new click report, not one left by an
        // earlier ad.
        int clicks = count(ad, "click");
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 40, 0));
        // DOWN and UP share the downTime t; the UP comes 50 ms later at a point moved by (2,4).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 32, 44, 0));
        pumpUntil("click report", () -> count(ad, "click") > clicks);
        List<String> all = reports("/report/" + ad + "/click?");
        // Only the newest click report is checked; the report itself is the assert message if the
        // points are missing.
        assertTrue(all.get(all.size() - 1), all.get(all.size() - 1).contains("&dx=30&dy=40&ux=32&uy=44"));
    }

    /** Confirms "是否前往下载？": the .apk is saved with the download reports and the notification, the install
     *  is asked through the FileProvider, and the package being added sends the installed and start reports. */
    private void downloadAndInstall(String ad, String appName, String pkg) {
        Dialog dialog = shownDialog();
        assertNotNull(dialog);
        View root = dialog.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains("是否前往下载？"));
        // before[i] and the later checks index these kinds by position, from 0 for download to 4
        // for started, so the order must stay.
        String[] kinds = {"download", "downloaded", "install", "installed", "started"};
        int[] before = new int[kinds.length];
        for (int i = 0; i < kinds.length; i++) before[i] = count(ad, kinds[i]);
        // The shadow reports external storage as mounted so the download can write to it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider caches its roots statically: drop an earlier test's external storage dir
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        tap(root, "确定");
        Intent[] install = {null};
        // Intents started in between are taken and skipped until the ACTION_VIEW install request
        // comes up.
        pumpUntil("install request", () -> {
            Intent i = nextStarted();
            if (i != null && Intent.ACTION_VIEW.equals(i.getAction())) install[0] = i;
            return install[0] != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Uri apk = install[0].getData();
        // The apk is offered through the app's FileProvider authority with read permission
        // granted, not as a plain file uri.
        assertEquals("com.stars.yhylc.fileprovider", apk.getAuthority());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider path starts with /download/; stripping that prefix gives the file's place
        // under external storage, and the file there must be 4096 bytes long.
        assertEquals(4096, new File(Environment.getExternalStorageDirectory(), apk.getPath().substring("/download/".length())).length());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        pumpUntil("download notification done", () -> {
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                if (appName.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))
                        && "已经下载完成".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return true;
            }
            return false;
        });
        pumpUntil("download reports", () -> count(ad, "download") > before[0] && count(ad, "downloaded") > before[1] && count(ad, "install") > before[2]);
        // No installed report may appear before the broadcast, so that report must wait for the
        // package to be added.
        assertEquals(before[3], count(ad, "installed"));
        // The broadcast carries package:<pkg>, the package name the ad's app is matched by.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        pumpUntil("installed and start reports", () -> count(ad, "installed") > before[3] && count(ad, "started") > before[4]);
    }
}
