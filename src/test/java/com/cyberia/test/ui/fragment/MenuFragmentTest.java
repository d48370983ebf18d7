/*
 * Tests MenuFragment's two-level menu and how it picks its city. rvTitle lists the first-level
 * entries, with an open entry's submenus under it, and rvContent shows the chosen submenu's items;
 * the tests tap entries by text and compare the lists. The city comes from the last known location
 * through StandInGeocoder, with 上海 and id 3 used when no city is found. cityId, called directly
 * with built OpenCityBean answers, decides between the answered city and that fallback. Other
 * tests check the banner slot and that both fragments leave the EventBus when removed.
 */
package com.cyberia.test.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.cyberia.test.AppTestBase;
import com.cyberia.test.MainActivity;
import com.cyberia.test.ui.bean.OpenCityBean;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.stars.yhylc.R;

import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;

import stubhost.StandInGeocoder;

/**
 * A 1200dp tall screen lets the RecyclerViews lay out every row, since texts reads only views that
 * exist.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class MenuFragmentTest extends AppTestBase {

    /** No fix -> 上海 (3), its first-level list and first submenu's items; other entries load; the open one folds. */
    @Test
    public void menuOfDefaultCityLoadsTappedEntriesAndFoldsTheOpenOne() {
        MainActivity main = launchMain();
        MenuFragment menu = main.menuFragment;
        assertEquals("上海", menu.tvAddress.getText().toString());
        // With no fix, id 3 is saved to preferences, and later requests read it from there.
        assertEquals("3", SharepreferenceUtils.getInfo("cityId", app));
        pumpUntil("first submenu items", () -> texts(menu.rvContent).contains("快递纸箱--可回收物"));
        assertEquals(Arrays.asList("可回收物", "纸类", "塑料", "金属", "玻璃", "织物", "有害垃圾", "厨余垃圾", "其他垃圾"),
                texts(menu.rvTitle));
        assertEquals(Arrays.asList("纸张", "报纸--可回收物", "书本--可回收物", "快递纸箱--可回收物",
                "纸制品", "纸袋--可回收物", "鞋盒--可回收物"), texts(menu.rvContent));
        assertEquals(View.VISIBLE, menu.ivBanner.getVisibility());
        // Without a network banner ivBanner stays visible and bannerContainer stays empty.
        assertEquals(0, menu.bannerContainer.getChildCount());

        // Opening 有害垃圾 folds 可回收物, because only the open entry's submenus are listed.
        tap(menu.rvTitle, "有害垃圾");
        pumpUntil("有害垃圾 items", () -> texts(menu.rvContent)
                .equals(Arrays.asList("电池", "充电电池--有害垃圾", "纽扣电池--有害垃圾", "蓄电池--有害垃圾")));
        assertEquals(Arrays.asList("可回收物", "有害垃圾", "电池类", "灯管类", "药品类", "化学品", "厨余垃圾", "其他垃圾"),
                texts(menu.rvTitle));
        tap(menu.rvTitle, "灯管类");
        pumpUntil("灯管类 items", () -> texts(menu.rvContent).equals(Arrays.asList("灯管", "荧光灯管--有害垃圾", "节能灯--有害垃圾")));
        // 灯管类 is requested with midId 202 and the current cityId 3.
        assertTrue(requested("/selectMenuBySecondId?", "midId=202", "cityId=3") > 0);
        tap(menu.rvTitle, "有害垃圾");
        // A tap on the entry that is already open folds it, leaving only the first-level entries.
        pumpUntil("folded", () -> texts(menu.rvTitle).equals(Arrays.asList("可回收物", "有害垃圾", "厨余垃圾", "其他垃圾")));
    }

    /** A fix in 北京市 -> 北京 without 市 in the menu and home, and the menu of its id (1). */
    @Test
    public void locatedCityIsShownAndItsMenuLoads() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The geocoder answers 北京市 for these coordinates, and the fragment shows the name without
        // 市.
        StandInGeocoder.name(fix.getLatitude(), fix.getLongitude(), "北京市");
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = launchMain();
        assertEquals("北京", main.menuFragment.tvAddress.getText().toString());
        assertEquals("1", SharepreferenceUtils.getInfo("cityId", app));
        // Checked right after launch without pumping: both the first-level and the submenu
        // requests for city 1 have already been made.
        assertTrue(requested("/selectMenu?cityId=1") > 0 && requested("/selectMenuBySecondId?", "cityId=1") > 0);
        main.radio1s.performClick();
        pumpUntil("home", () -> main.homepageFragment != null && main.homepageFragment.tvAddress != null);
        assertEquals("北京", main.homepageFragment.tvAddress.getText().toString());
    }

    /** A fix whose address names no city -> 上海 (3); the menu and home leave the EventBus with their views. */
    @Test
    public void fixWithoutCityFallsBackToShanghaiAndFragmentsLeaveTheBusWithTheirViews() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.1);
        fix.setLongitude(119.9);
        // An empty address names no city, which triggers the 上海 fallback.
        StandInGeocoder.name(fix.getLatitude(), fix.getLongitude(), "");
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        MainActivity main = launchMain();
        MenuFragment menu = main.menuFragment;
        assertEquals("上海", menu.tvAddress.getText().toString());
        assertEquals("3", SharepreferenceUtils.getInfo("cityId", app));
        main.radio1s.performClick();
        pumpUntil("home", () -> main.homepageFragment != null && main.homepageFragment.tvAddress != null);
        HomepageFragment home = main.homepageFragment;
        assertTrue(EventBus.getDefault().isRegistered(menu) && EventBus.getDefault().isRegistered(home));
        // commitNow runs the removal synchronously, so the checks below see both fragments already
        // removed.
        main.getSupportFragmentManager().beginTransaction().remove(menu).remove(home).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(menu));
        assertFalse(EventBus.getDefault().isRegistered(home));
    }

    /** With a network banner it goes into bannerContainer and the static image hides. */
    @Test
    public void networkBannerReplacesStaticImage() {
        // System properties are global to the JVM, so finally clears this one whatever the
        // outcome, keeping the banner away from other tests.
        System.setProperty("stubs.ads.fill", "true");
        try {
            MenuFragment menu = launchMain().menuFragment;
            pumpUntil("banner", () -> menu.bannerContainer.getChildCount() == 1);
            assertEquals(View.GONE, menu.ivBanner.getVisibility());
            assertTrue(texts(menu.bannerContainer).contains("广告"));
        } finally {
            System.clearProperty("stubs.ads.fill");
        }
    }

    /** Menu1Adapter: a tap on the open entry folds it, the next reopens it on its first submenu, and so on. */
    @Test
    public void openEntryFoldsAndReopensOnItsFirstSubmenu() {
        MenuFragment menu = launchMain().menuFragment;
        pumpUntil("second level", () -> findText(menu.rvTitle, "塑料") != null);
        tap(menu.rvTitle, "塑料");
        pumpUntil("塑料 items", () -> texts(menu.rvContent).contains("矿泉水瓶--可回收物"));
        tap(menu.rvTitle, "可回收物");
        // findText returns null once 纸类 is no longer a row, which means 可回收物 has folded.
        pumpUntil("folded", () -> findText(menu.rvTitle, "纸类") == null);
        assertEquals(Arrays.asList("可回收物", "有害垃圾", "厨余垃圾", "其他垃圾"), texts(menu.rvTitle));
        tap(menu.rvTitle, "可回收物");
        pumpUntil("reopened on 纸类", () -> findText(menu.rvTitle, "纸类") != null && texts(menu.rvContent).contains("报纸--可回收物"));
        // Reopening selects the first submenu 纸类, not 塑料, which was chosen before the fold.
        assertFalse(texts(menu.rvContent).contains("矿泉水瓶--可回收物"));
        // The selected submenu is drawn in the background colour, and the others are not.
        int highlight = app.getResources().getColor(R.color.background);
        assertEquals(highlight, findText(menu.rvTitle, "纸类").getCurrentTextColor());
        assertFalse(highlight == findText(menu.rvTitle, "塑料").getCurrentTextColor());
        tap(menu.rvTitle, "可回收物");
        pumpUntil("folded again", () -> findText(menu.rvTitle, "纸类") == null);
    }

    /** cityId: a city that is not open, or a failed answer, falls back to 上海/3 and says so; an open city is used. */
    @Test
    public void cityAnswerFallsBackToShanghaiUnlessOpen() {
        MainActivity main = launchMain();
        MenuFragment menu = main.menuFragment;
        main.radio1s.performClick();
        pumpUntil("home", () -> main.homepageFragment != null && main.homepageFragment.tvAddress != null);
        HomepageFragment home = main.homepageFragment;

        // city(200, 0, "9") is a successful answer for a city that is not open, so id 9 is
        // ignored.
        assertFallsBack(menu, home, city(200, 0, "9"));
        // A bean with code 500 and no data stands for the failed answer.
        OpenCityBean failed = new OpenCityBean();
        failed.code = 500;
        assertFallsBack(menu, home, failed);

        // For an open city the saved name 广州 stays as the address and its id 5 is saved.
        SharepreferenceUtils.putInfo(app, "city", "广州");
        menu.cityId(city(200, 1, "5"));
        assertEquals("5", menu.cityId);
        assertEquals("5", SharepreferenceUtils.getInfo("cityId", app));
        assertEquals("广州", menu.tvAddress.getText().toString());
        pumpUntil("menu of 5", () -> requested("/selectMenu?cityId=5") == 1 && requested("/selectMenuBySecondId?", "cityId=5") > 0);
    }

    /**
     * Seeds 杭州 in preferences and in the home address so that the fallback visibly overwrites both
     * with 上海; a new menu request for 3 must then follow.
     */
    private void assertFallsBack(MenuFragment menu, HomepageFragment home, OpenCityBean answer) {
        SharepreferenceUtils.putInfo(app, "city", "杭州");
        home.tvAddress.setText("杭州");
        // Counting the requests for 3 first makes the wait need a new one.
        int menus = requested("/selectMenu?cityId=3");
        menu.cityId(answer);
        assertEquals("3", menu.cityId);
        assertEquals("3", SharepreferenceUtils.getInfo("cityId", app));
        assertEquals("上海", SharepreferenceUtils.getInfo("city", app));
        assertEquals("上海", menu.tvAddress.getText().toString());
        assertEquals("上海", home.tvAddress.getText().toString());
        pumpUntil("menu of 3", () -> requested("/selectMenu?cityId=3") > menus);
    }

    /**
     * Builds an answer with the given code, isOpen flag and id.
     */
    private static OpenCityBean city(int code, int isOpen, String id) {
        OpenCityBean bean = new OpenCityBean();
        bean.code = code;
        bean.data = new OpenCityBean.DataBean();
        bean.data.isOpen = isOpen;
        bean.data.id = id;
        return bean;
    }
}
