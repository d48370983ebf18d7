/*
 * Shows the static fragment_my layout; initData loads nothing.
 */
package com.cyberia.test.ui.fragment;

import com.cyberia.test.base.BaseFragment;
import com.stars.yhylc.R;

/**
 * 我的：应用图标和名称，内容全在布局里。
 */
public class MyFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {
        // 页面是静态的，没有数据要加载
    }
}
