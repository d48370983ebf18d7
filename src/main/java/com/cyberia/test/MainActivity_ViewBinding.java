/*
 * Binds MainActivity's seven view fields to views looked up by id under a source view, and clears
 * them again on unbind. The constructor fills each field with findRequiredViewAsType, which fails
 * if the id is absent or the view has a different type. unbind nulls the same fields and drops the
 * target.
 */
package com.cyberia.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stars.yhylc.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  public T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mainContainerContent = Utils.findRequiredViewAsType(source, R.id.main_container_content, "field 'mainContainerContent'", FrameLayout.class);
    target.radio1s = Utils.findRequiredViewAsType(source, R.id.radio1s, "field 'radio1s'", RadioButton.class);
    target.radio2s = Utils.findRequiredViewAsType(source, R.id.radio2s, "field 'radio2s'", RadioButton.class);
    target.radio3s = Utils.findRequiredViewAsType(source, R.id.radio3s, "field 'radio3s'", RadioButton.class);
    target.radio4s = Utils.findRequiredViewAsType(source, R.id.radio4s, "field 'radio4s'", RadioButton.class);
    target.radioe = Utils.findRequiredViewAsType(source, R.id.radioe, "field 'radioe'", RadioGroup.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainContainerContent = null;
    target.radio1s = null;
    target.radio2s = null;
    target.radio3s = null;
    target.radio4s = null;
    target.radioe = null;
    target.rlHead = null;

    // Clearing target is what makes any later unbind call fail at the check above.
    this.target = null;
  }
}
