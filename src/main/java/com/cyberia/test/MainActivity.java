/*
 * Runs the main screen. It swaps a content container between four tab fragments picked from a
 * radio group, and it exits the process on a second back press. initData writes a city preference,
 * creates the menu fragment, and registers the tab listener. Each tab builds its fragment on first
 * selection, appends it to the shared fragments list and passes it to hideOthersFragment, which
 * commits one transaction that shows that fragment and hides every other listed one. radioe must
 * be bound, and manager and fragments set, before the listener or hideOthersFragment runs.
 */
package com.cyberia.test;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.cyberia.test.base.BaseActivity;
import com.cyberia.test.ui.fragment.HomepageFragment;
import com.cyberia.test.ui.fragment.MenuFragment;
import com.cyberia.test.ui.fragment.MyFragment;
import com.cyberia.test.ui.fragment.NewsFragment;
import com.cyberia.test.utils.ActivityManager;
import com.cyberia.test.utils.GPSUtils;
import com.cyberia.test.utils.SharepreferenceUtils;
import com.shadow.lib.Shadow;
import com.stars.yhylc.R;

import java.util.ArrayList;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {
    public FrameLayout mainContainerContent;
    public RadioButton radio1s;
    public RadioButton radio2s;
    public RadioButton radio3s;
    public RadioButton radio4s;
    public RadioGroup radioe;
    public RelativeLayout rlHead;

    public MyFragment myFragment;
    public NewsFragment newsFragment;
    public MenuFragment menuFragment;
    public FragmentManager manager;
    public HomepageFragment homepageFragment;
    public FragmentTransaction transaction;
    /**
     * Holds every fragment added to the container, in creation order; hideOthersFragment walks it
     * to decide show or hide.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Time of the last back press that showed the exit hint; it starts at 0.
     */
    public long firstime;

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        SharepreferenceUtils.putInfo(context,"city","上海");
        manager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        menuFragment = new MenuFragment();
        fragments.add(menuFragment);// 集合存放fragment
        // The menu fragment is the first one shown and is not yet in the manager, so it is added
        // as new.
        hideOthersFragment(menuFragment, true);// 调用方法，实现显示和隐藏的切换
        radioe.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {// 切换事件
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio1s:
                        // Each tab's fragment is created once. The first selection passes true so
                        // it is added to the container; later ones pass false, because adding an
                        // already added fragment again makes the transaction fail.
                        if (homepageFragment == null) {
                            homepageFragment = new HomepageFragment();
                            fragments.add(homepageFragment);
                            hideOthersFragment(homepageFragment, true);
                        } else {
                            hideOthersFragment(homepageFragment, false);
                        }
                        break;
                    case R.id.radio2s:
                        // menuFragment is set in initData, so this branch normally just shows it
                        // again.
                        if (menuFragment == null) {
                            menuFragment = new MenuFragment();
                            fragments.add(menuFragment);
                            hideOthersFragment(menuFragment, true);
                        } else {
                            hideOthersFragment(menuFragment, false);
                        }
                        break;
                    case R.id.radio3s:
                        if (newsFragment == null) {
                            newsFragment = new NewsFragment();
                            fragments.add(newsFragment);
                            hideOthersFragment(newsFragment, true);
                        } else {
                            hideOthersFragment(newsFragment, false);
                        }
                        break;
                    case R.id.radio4s:
                        if (myFragment == null) {
                            myFragment = new MyFragment();
                            fragments.add(myFragment);
                            hideOthersFragment(myFragment, true);
                        } else {
                            hideOthersFragment(myFragment, false);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Besides switching fragments, each call asks the Shadow library to show its disclaimer and
     * banner, so both run at start and on every tab switch.
     */
    public final void hideOthersFragment(Fragment fragment, boolean isAdd) {
        transaction = manager.beginTransaction();
        if (isAdd) {
            transaction.add(R.id.main_container_content, fragment);// 添加新的fragment
        }
        for (Fragment f : fragments) {
            if (fragment.equals(f)) {
                transaction.show(f);
            } else {
                transaction.hide(f);
            }
        }
        // commit schedules the transaction on the main thread rather than applying it at once.
        transaction.commit();
        // 显示免责声明和横幅广告
        Shadow.sharedInstance().showDisclaimer(MainActivity.this);
        Shadow.sharedInstance().showBanner(MainActivity.this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // firstime starts at 0, so the first press shows the hint. For example, a press at
            // 10000 ms sets firstime; a second press at 12500 ms (gap 2500) exits, but one at
            // 13500 ms (gap 3500) shows the hint again and resets firstime.
            if (System.currentTimeMillis() - firstime > 3000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                firstime = System.currentTimeMillis();
                return true;
            }
            // Finishes this screen, calls ActivityManager.exit, then ends the process, so a
            // confirmed back press never reaches the super call below.
            finish();
            ActivityManager.exit();
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The same removal also runs in onStop, so it happens when the screen leaves view and
        // again on destroy.
        GPSUtils.getInstance(context).removeListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        GPSUtils.getInstance(context).removeListener();
    }
}
