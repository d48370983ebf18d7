/*
 * Robolectric tests of how AdUtils sends tracking reports. Ads are parsed from JSON with
 * placeholder tokens, and the tests call requestType for typed track lists and postSendAd for
 * post-show bodies. They then wait for the report server to log the calls and match the filled
 * paths and bodies. Each call to adUtils builds a fresh activity to pass to AdUtils.getInstance.
 */
package com.cyberia.test.utils.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyberia.test.AppTestBase;
import com.cyberia.test.ui.bean.ad.AdSlotBean.DataBean.AdsBean;
import com.google.gson.Gson;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdUtilsTest extends AppTestBase {

    /**
     * Base path of the report endpoint; the tests match logged reports against the /report/rule/
     * part of it.
     */
    private static final String BASE = "http://report.example/report/rule/";

    private static AdsBean ad(String json) {
        return new Gson().fromJson(json, AdsBean.class);
    }

    private static AdUtils adUtils() {
        return AdUtils.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Report rules: the touch points, the time and the click id are filled into track urls and post show bodies. */
    @Test
    public void reportsCarryTouchPointsTimeAndClickId() {
        // The URL and the post content together use every placeholder: down and up points, the
        // extra A-points, start and end times, and the click id.
        AdsBean ad = ad("{tracks:[{type:2,method:'GET',urls:['" + BASE + "fill?d=__DOWN_X__,__DOWN_Y__&u=__UP_X__,__UP_Y__"
                + "&a=__ADOWN_X__,__ADOWN_Y__,__AUP_X__,__AUP_Y__&t=__TIME_START__,__TIME_END__&c=__CLICK_ID__']}],"
                + "postShowUrls:[{showUrl:'" + BASE + "postfill',content:'d=__DOWN_X__,__DOWN_Y__;u=__UP_X__,__UP_Y__;t=__TIME_START__'}]}");
        long before = System.currentTimeMillis();
        AdUtils adUtils = adUtils();
        // The four numbers are the up point and then the down point: the expected reports read
        // __DOWN__ as 30,40 and __UP__ as 32,44.
        adUtils.requestType(2, ad.getTracks(), 32, 44, 30, 40, "ck7", null);
        adUtils.postSendAd(ad.getPostShowUrls(), 32, 44, 30, 40, null);
        pumpUntil("both reports", () -> reports("/rule/fill?").size() == 1 && reports("/rule/postfill").size() == 1);
        long after = System.currentTimeMillis();
        // The A-placeholders expand to down then up (30,40,32,44), and the two time values are
        // captured for the range check below.
        Matcher get = Pattern.compile("/report/rule/fill\\?d=30,40&u=32,44&a=30,40,32,44&t=(\\d+),(\\d+)&c=ck7").matcher(reports("/rule/fill?").get(0));
        assertTrue(reports("/rule/fill?").get(0), get.matches());
        // Logged POST reports read as "path body", so the body's placeholders are checked after
        // the space.
        Matcher post = Pattern.compile("/report/rule/postfill d=30,40;u=32,44;t=(\\d+)").matcher(reports("/rule/postfill").get(0));
        assertTrue(reports("/rule/postfill").get(0), post.matches());
        // Each filled time must fall between the clock readings taken before and after the calls,
        // in milliseconds.
        for (String time : new String[]{get.group(1), get.group(2), post.group(1)}) {
            assertTrue(time, Long.parseLong(time) >= before && Long.parseLong(time) <= after);
        }
    }

    /** Report rules: requestType sends only the track of the asked type; a "post" track goes as POST with its filled content. */
    @Test
    public void requestTypeSendsOnlyTheTrackOfThatType() {
        // Three tracks of types 1, 2 and 3. Type 2 uses method post and has two URLs and a content
        // template.
        AdsBean ad = ad("{tracks:[{type:1,method:'GET',urls:['" + BASE + "t1']},"
                + "{type:2,method:'post',urls:['" + BASE + "t2a','" + BASE + "t2b'],content:'x=__DOWN_X__&c=__CLICK_ID__'},"
                + "{type:3,method:'GET',urls:['" + BASE + "t3']}]}");
        AdUtils adUtils = adUtils();
        // With the numbers 1,2,3,4 as up x,y then down x,y, __DOWN_X__ becomes 3, so each type-2
        // body reads x=3&c=ck.
        adUtils.requestType(2, ad.getTracks(), 1, 2, 3, 4, "ck", null);
        adUtils.requestType(3, ad.getTracks(), 1, 2, 3, 4, "ck", null);
        pumpUntil("type 2 and 3 reports", () -> reports("/rule/t").size() >= 3);
        // Gives a wrongly sent type-1 report time to arrive before the count is checked.
        pumpFor(300);
        List<String> sent = reports("/rule/t");
        // Three reports in total: two POSTs for type 2 and one GET for type 3.
        assertEquals(3, sent.size());
        assertTrue(sent.toString(), sent.contains("/report/rule/t2a x=3&c=ck") && sent.contains("/report/rule/t2b x=3&c=ck"));
        assertTrue(sent.toString(), sent.contains("/report/rule/t3"));
    }
}
