/*
 * Binds LoadingActivity's title image field to its view under a source view, and clears it on
 * unbind. There are no click handlers.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class LoadingActivity_ViewBinding implements Unbinder {
  private LoadingActivity target;

  public LoadingActivity_ViewBinding(LoadingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoadingActivity_ViewBinding(LoadingActivity target, View source) {
    this.target = target;

    // Throws at bind time if the view is absent or is not an ImageView.
    target.tv_login_title = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tv_login_title'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login_title = null;
  }
}
