/*
 * Tests voice search on the home fragment. The 语音搜索 control opens the fragment's iatDialog
 * recognizer, and the text it returns is searched with the cityId saved in preferences. Matches
 * appear in a dialog's tv_content as the spoken text followed by one line per match. Text is fed
 * either by typing into the recognizer's EditText and pressing 说完了, or by calling its mListener
 * with RecognizerResult objects built from JSON. A denied RECORD_AUDIO permission is checked to
 * request the permission and show a toast without opening the recognizer.
 */
package com.cyberia.test.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyberia.test.AppTestBase;
import com.cyberia.test.MainActivity;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.stars.yhylc.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class HomepageFragmentTest extends AppTestBase {

    /** ll_speak opens the recognizer; what was said is searched for the saved city and its matches shown. */
    @Test
    public void spokenNameIsSearchedForSavedCityAndMatchesShown() {
        HomepageFragment home = openHome();
        assertEquals("上海", home.tvAddress.getText().toString());
        // The id is saved after the fragment already shows 上海, so the search reads it when it
        // runs: the request carries 1, not 3.
        SharepreferenceUtils.putInfo(app, "cityId", "1");
        Dialog recognizer = speakDialog(home);
        find(recognizer.getWindow().getDecorView(), EditText.class).setText("电池");
        tap(recognizer.getWindow().getDecorView(), "说完了");
        // The recognizer closes on 说完了, before the result dialog appears.
        assertFalse(recognizer.isShowing());
        pumpUntil("result dialog", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_content) != null);
        assertEquals("电池\n充电电池  --  有害垃圾\n纽扣电池  --  有害垃圾\n蓄电池  --  有害垃圾", content());
        assertEquals(1, requested("/selectRubbisType?", "rubbishName=电池", "rubbishCityId=1"));
    }

    /** With the record permission denied the request is made, and its denial shows the toast. */
    @Test
    public void deniedRecordPermissionShowsToast() {
        HomepageFragment home = openHome();
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        tap(home.getView(), "语音搜索");
        // Nothing visible should change here, so a fixed pump time is used instead of a condition.
        pumpFor(100);
        assertTrue(Arrays.asList(shadowOf(home.getActivity()).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
        // iatDialog stays null both before and after the denial.
        assertEquals(null, home.iatDialog);
        // The denial is delivered by calling onRequestPermissionsResult directly, with request
        // code 0x400.
        home.onRequestPermissionsResult(0x400, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("语音功能需要使用语音权限，请授权", ShadowToast.getTextOfLatestToast());
        assertEquals(null, home.iatDialog);
    }

    /** The recognizer's results, in order to the last, make one search text; no saved city -> 3. */
    @Test
    public void dictationResultsJoinInOrderIntoOneSearch() {
        HomepageFragment home = openHome();
        // An empty cityId makes the search fall back to 3, as the requested url shows.
        SharepreferenceUtils.putInfo(app, "cityId", "");
        RecognizerDialogListener listener = ReflectionHelpers.getField(speakDialog(home), "mListener");
        // Only the second result is marked last; the two texts join in order, so 纽扣 plus 电池 gives
        // the single search 纽扣电池.
        listener.onResult(result("纽扣"), false);
        listener.onResult(result("电池"), true);
        pumpUntil("result dialog", () -> shownDialog() != null && shownDialog().findViewById(R.id.tv_content) != null);
        assertEquals(1, requested("/selectRubbisType?", "rubbishName=纽扣电池", "rubbishCityId=3"));
        assertEquals("纽扣电池\n纽扣电池  --  有害垃圾", content());
    }

    private HomepageFragment openHome() {
        MainActivity main = launchMain();
        main.radio1s.performClick();
        pumpUntil("home", () -> main.homepageFragment != null && main.homepageFragment.isVisible());
        return main.homepageFragment;
    }

    private RecognizerDialog speakDialog(HomepageFragment home) {
        tap(home.getView(), "语音搜索");
        // Waits until iatDialog exists, is showing and is the dialog that shownDialog reports.
        pumpUntil("recognizer", () -> home.iatDialog != null && home.iatDialog.isShowing() && shownDialog() == home.iatDialog);
        return home.iatDialog;
    }

    private String content() {
        return ((TextView) shownDialog().findViewById(R.id.tv_content)).getText().toString();
    }

    /** One recognizer result holding the given words, in the recognizer's JSON form. */
    private static RecognizerResult result(String... words) {
        // Words become comma-joined ws entries, each with one cw candidate; for example,
        // result("纽扣") gives ws [{"bg":0,"cw":[{"sc":0,"w":"纽扣"}]}].
        StringBuilder ws = new StringBuilder();
        for (String w : words) {
            ws.append(ws.length() == 0 ? "" : ",").append("{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":\"").append(w).append("\"}]}");
        }
        return new RecognizerResult("{\"sn\":1,\"ls\":false,\"bg\":0,\"ed\":0,\"ws\":[" + ws + "]}");
    }

    /**
     * Depth-first search that returns the first view of the given type, root included, or null if
     * there is none; a root that is not a ViewGroup fails the loop condition at once.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
