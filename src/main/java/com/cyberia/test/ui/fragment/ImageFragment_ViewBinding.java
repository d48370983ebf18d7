/*
 * Looks up the image view in the fragment's root view and stores it in the target's image field.
 * unbind() clears that field and then the target reference, so a second unbind() throws
 * IllegalStateException.
 */
package com.cyberia.test.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stars.yhylc.R;

/**
 * Binds ImageFragment's image view (R.id.iv in fragment_image).
 */
public class ImageFragment_ViewBinding<T extends ImageFragment> implements Unbinder {
  public T target;

  @UiThread
  public ImageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an error naming field 'image' if R.id.iv is missing or is not an ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.iv, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}
