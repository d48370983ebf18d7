/*
 * Looks up the refresh layout and the news RecyclerView in the fragment's root view and stores
 * them in the target. unbind() clears both fields and the target reference, so a second unbind()
 * throws IllegalStateException.
 */
package com.cyberia.test.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stars.yhylc.R;

/**
 * Binds NewsFragment's refresh layout and news list from fragment_news.
 */
public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  public T target;

  @UiThread
  public NewsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has the
    // wrong type.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears both views, and only then the target, so the fragment keeps no views after unbinding.
    target.refresh = null;
    target.rvNews = null;

    this.target = null;
  }
}
