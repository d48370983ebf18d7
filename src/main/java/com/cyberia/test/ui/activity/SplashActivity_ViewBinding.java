/*
 * Binds three views of the splash layout to SplashActivity's fields on construction and clears
 * them in unbind(). findRequiredViewAsType throws, naming the field, if an id is absent or its
 * view has another type.
 */
package com.cyberia.test.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stars.yhylc.R;

/**
 * Assigns views from activity_splash to SplashActivity's @BindView fields.
 */
public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  public T target;

  @UiThread
  public SplashActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ViewGroup.class);
    target.skipView = Utils.findRequiredViewAsType(source, R.id.skip_view, "field 'skipView'", TextView.class);
    target.splashHolder = Utils.findRequiredViewAsType(source, R.id.splash_holder, "field 'splashHolder'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.skipView = null;
    target.splashHolder = null;

    // Dropping the target lets the activity be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
