/*
 * Binds ProvicyAboutActivity's back button and web view fields, and routes clicks on the iv_back
 * image to the activity's no-argument onViewClicked. unbind clears both fields, detaches that
 * listener, and throws if already run.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class ProvicyAboutActivity_ViewBinding implements Unbinder {
  private ProvicyAboutActivity target;

  private View view7f09044e;

  public ProvicyAboutActivity_ViewBinding(ProvicyAboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProvicyAboutActivity_ViewBinding(final ProvicyAboutActivity target, View source) {
    this.target = target;

    View view;
    target.btGoalBack = Utils.findRequiredViewAsType(source, R.id.bt_goal_back, "field 'btGoalBack'", Button.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // iv_back gets a listener but no field; bt_goal_back is the field but has no listener here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f09044e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed, since the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProvicyAboutActivity target = this.target;
    // target is cleared first so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btGoalBack = null;
    target.webView = null;

    view7f09044e.setOnClickListener(null);
    view7f09044e = null;
  }
}
