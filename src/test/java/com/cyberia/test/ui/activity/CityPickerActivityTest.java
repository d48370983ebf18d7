/*
 * Follows the city choice round trip. The menu's address view starts CityPickerActivity with the
 * current city as an extra, and the picker is launched from that same intent. A row is tapped, and
 * its result intent is handed back to MainActivity through the shadow's receiveResult. Checks
 * cover the indexed list, the saved preferences, both fragments' address views and the menu
 * requests for the new city id. The home address then starts a picker that carries the updated
 * city.
 */
package com.cyberia.test.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyberia.test.AppTestBase;
import com.cyberia.test.MainActivity;
import com.cyberia.test.ui.fragment.HomepageFragment;
import com.cyberia.test.ui.fragment.MenuFragment;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.stars.yhylc.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

public class CityPickerActivityTest extends AppTestBase {

    /** The menu's (or home's) address opens the indexed cities; a pick updates both addresses and reloads its menu. */
    @Test
    public void pickedCityUpdatesAddressesAndReloadsMenuForItsId() {
        MainActivity main = launchMain();
        MenuFragment menu = main.menuFragment;
        // Home is opened first so that its fragment and tvAddress exist to receive the update; the
        // test then returns to the menu tab.
        main.radio1s.performClick();
        pumpUntil("home", () -> main.homepageFragment != null && main.homepageFragment.tvAddress != null);
        HomepageFragment home = main.homepageFragment;
        main.radio2s.performClick();
        pumpUntil("menu", () -> menu.isVisible());

        menu.tvAddress.performClick();
        Intent started = nextStarted();
        assertEquals(CityPickerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("上海", started.getStringExtra("city"));
        CityPickerActivity picker = launch(CityPickerActivity.class, started);
        View cities = picker.findViewById(R.id.indexable_layout);
        pumpUntil("cities", () -> !texts(cities).isEmpty());
        // Index letters and city names come interleaved, each letter heading the cities under it.
        assertEquals(Arrays.asList("B", "北京", "G", "广州", "S", "上海"), texts(cities));
        assertEquals("当前城市：上海", ((TextView) picker.findViewById(R.id.tv_city)).getText().toString());

        tap(cities, "北京");
        assertTrue(picker.isFinishing());
        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        assertEquals("北京", shadowPicker.getResultIntent().getStringExtra("city"));
        assertEquals("北京", SharepreferenceUtils.getInfo("city", app));
        assertEquals("1", SharepreferenceUtils.getInfo("cityId", app));
        // The result is passed to the activity by hand, with the same intent that started the
        // picker.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, shadowPicker.getResultIntent());
        assertEquals("北京", menu.tvAddress.getText().toString());
        assertEquals("北京", home.tvAddress.getText().toString());
        // Requires exactly one first-level menu request for cityId 1 and at least one submenu
        // request for it.
        pumpUntil("menu of 北京", () -> requested("/selectMenu?cityId=1") == 1 && requested("/selectMenuBySecondId?", "cityId=1") > 0);
        assertEquals("1", menu.cityId);

        main.radio1s.performClick();
        home.tvAddress.performClick();
        // Idling the main looper lets the tab switch and the click settle before the started
        // intent is read.
        ShadowLooper.idleMainLooper();
        Intent fromHome = nextStarted();
        assertEquals(CityPickerActivity.class.getName(), fromHome.getComponent().getClassName());
        assertEquals("北京", fromHome.getStringExtra("city"));
    }
}
