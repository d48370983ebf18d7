/*
 * Base for fragments: onAttach keeps the host context, onCreateView inflates getLayoutId(), and
 * onViewCreated then calls initData() once the view exists. showToast does nothing while no
 * context has been attached.
 */
package com.cyberia.test.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment 基类：onCreateView 加载布局(子类随后绑定控件)，视图建好后调用 initData()。
 */
public abstract class BaseFragment<P> extends Fragment {

    public Context context;
    /**
     * Nothing in this class assigns it, so a subclass must set it before using it.
     */
    public P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * 在 onCreateView 返回之后调用，这时子类的控件已经绑定。
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    public void showToast(String msg) {
        if (context != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public abstract int getLayoutId();

    public abstract void initData();
}
