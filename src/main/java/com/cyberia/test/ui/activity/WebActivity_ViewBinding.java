/*
 * Binds a WebActivity's web view and title text view from a source view onto the activity's
 * fields, and routes clicks on the back view to onViewClicked through a debouncing listener.
 * unbind must run once afterwards to clear those references and the listener.
 */
package com.cyberia.test.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stars.yhylc.R;

public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
  public T target;

  public View view2131296480;

  @UiThread
  public WebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if rl_back is missing; the string only names the bound member in
    // that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view2131296480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.webView = null;
    target.tvTitle = null;

    view2131296480.setOnClickListener(null);
    view2131296480 = null;

    this.target = null;
  }
}
