/*
 * Base for every screen: onCreate sets the layout from initLayout(), binds ButterKnife fields,
 * registers the activity with ActivityManager and only then calls initData(), so subclasses can
 * already use bound views there. onDestroy unregisters it again.
 */
package com.cyberia.test.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.cyberia.test.utils.ActivityManager;

/**
 * 所有页面的基类：设置布局、绑定控件、登记到 ActivityManager，再调用 initData()。
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this activity in onCreate, so it is null before then.
     */
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(initLayout());
        ButterKnife.bind(this);
        ActivityManager.add(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.remove(this);
    }

    public abstract int initLayout();

    public abstract void initData();
}
