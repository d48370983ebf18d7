/*
 * Drives MainActivity's bottom tabs: each radio button click is followed by a wait until a
 * fragment of the expected class is the single visible one, found by scanning the support
 * FragmentManager. Returned fragments are compared by identity to prove that a revisited tab
 * reuses its instance. The fragments in the content container are then counted. A back key press
 * is finally checked to leave only a toast while the activity keeps running.
 */
package com.cyberia.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.cyberia.test.ui.fragment.HomepageFragment;
import com.cyberia.test.ui.fragment.MenuFragment;
import com.cyberia.test.ui.fragment.MyFragment;
import com.cyberia.test.ui.fragment.NewsFragment;
import com.stars.yhylc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    /** Menu tab first; each tab shows its fragment only, created once; one back press shows the exit hint. */
    @Test
    public void tabsShowOneFragmentEachCreatedOnceAndBackShowsExitHint() {
        MainActivity main = launchMain();
        Fragment menu = shown(main);
        assertEquals(MenuFragment.class, menu.getClass());
        Fragment home = select(main, main.radio1s, HomepageFragment.class);
        select(main, main.radio3s, NewsFragment.class);
        select(main, main.radio4s, MyFragment.class);
        // assertSame on the second visit means the tab switch shows the existing fragment rather
        // than adding a new one.
        assertSame(home, select(main, main.radio1s, HomepageFragment.class));
        assertSame(menu, select(main, main.radio2s, MenuFragment.class));
        int tabs = 0;
        // Counting only fragments whose id is main_container_content ignores any others the
        // manager holds; visiting four tabs must leave exactly four.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.main_container_content) tabs++;
        assertEquals(4, tabs);

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    private Fragment select(MainActivity main, RadioButton tab, Class<? extends Fragment> type) {
        tab.performClick();
        pumpUntil(type.getSimpleName(), () -> type.isInstance(shown(main)));
        return shown(main);
    }

    /** The one fragment shown (failing if several are). */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                // Passing null as the expected value makes the assert fail as soon as a second
                // visible fragment turns up.
                assertEquals("two fragments shown", null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
