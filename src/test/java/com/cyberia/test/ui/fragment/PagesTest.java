/*
 * Robolectric checks of two simple pages. The 我的 tab of MainActivity must show only the app name
 * and the logo. ImageFragment, hosted in a bare FragmentActivity, must show the drawable it was
 * created with.
 */
package com.cyberia.test.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyberia.test.AppTestBase;
import com.cyberia.test.MainActivity;
import com.stars.yhylc.R;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PagesTest extends AppTestBase {

    /** Tab 我的 shows the app's logo and name. */
    @Test
    public void myTabShowsItsPage() {
        MainActivity main = launchMain();
        findText(main.getWindow().getDecorView(), "我的").performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(main.myFragment.isVisible());
        // The page's only text is the app name.
        assertEquals(Collections.singletonList("垃圾分类"), texts(main.myFragment.getView()));
        ImageView logo = (ImageView) ((ViewGroup) main.myFragment.getView()).getChildAt(0);
        // The logo is the root view's first child; its drawable is matched by the resource id
        // recorded by the Robolectric shadow.
        assertEquals(R.drawable.logo, shadowOf(logo.getDrawable()).getCreatedFromResId());
    }

    /** ImageFragment.getInstance(res) shows that drawable. */
    @Test
    public void imageFragmentShowsItsDrawable() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageFragment fragment = ImageFragment.getInstance(R.drawable.icon_more_right);
        // commitNow creates the fragment's view before the asserts read fragment.image.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertTrue(fragment.image.isShown());
        assertEquals(R.drawable.icon_more_right, shadowOf(fragment.image.getDrawable()).getCreatedFromResId());
    }
}
