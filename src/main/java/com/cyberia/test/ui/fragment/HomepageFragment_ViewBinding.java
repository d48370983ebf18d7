/*
 * Wires HomepageFragment's views and clicks; ButterKnife.bind finds this class for that fragment.
 * The constructor finds each required view in the inflated source, stores it in the fragment's
 * fields and routes clicks on the address text, banner and speak area to onViewClicked. The
 * clicked views are also kept here so unbind can detach their listeners. unbind clears the
 * fragment's view fields and this binding's target, and may run only once.
 */
package com.cyberia.test.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stars.yhylc.R;

public class HomepageFragment_ViewBinding<T extends HomepageFragment> implements Unbinder {
  public T target;

  public View addressViewRef;

  public View bannerViewRef;

  public View speakViewRef;

  @UiThread
  public HomepageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressViewRef = view;
    // DebouncingOnClickListener ignores a click that follows another before it resets, so a quick
    // double tap starts one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onViewClicked'");
    target.ivBanner = Utils.castView(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    bannerViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The speak icon gets a field but no listener; the surrounding ll_speak gets the listener but
    // no field.
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.iv_speak, "field 'ivSpeak'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_speak, "method 'onViewClicked'");
    speakViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddress = null;
    target.ivBanner = null;
    target.ivSpeak = null;

    addressViewRef.setOnClickListener(null);
    addressViewRef = null;
    bannerViewRef.setOnClickListener(null);
    bannerViewRef = null;
    speakViewRef.setOnClickListener(null);
    speakViewRef = null;

    this.target = null;
  }
}
