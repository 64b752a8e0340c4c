/*
 * Attaches a WifiSetting_Activity to its layout: the constructor fills the title and both edit
 * fields and sends clicks on back and iv_share to the activity's onViewClicked. unbind nulls those
 * fields, then detaches both listeners through the stored views. The one-argument constructor uses
 * the window's decor view, so the content must already be set, and unbind throws on a second call.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.EditTextWithDelete;

public class WifiSetting_Activity_ViewBinding implements Unbinder {
  private WifiSetting_Activity target;

  private View backView;

  private View ivShareView;

  public WifiSetting_Activity_ViewBinding(WifiSetting_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is missing or has the wrong type, so the layout must
   * contain all five ids.
   */
  public WifiSetting_Activity_ViewBinding(final WifiSetting_Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    target.editText_wifi_name = Utils.findRequiredViewAsType(source, R.id.EditText_wifi_name, "field 'editText_wifi_name'", EditTextWithDelete.class);
    target.editText_wifi_pass = Utils.findRequiredViewAsType(source, R.id.EditText_wifi_pass, "field 'editText_wifi_pass'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_share is bound for clicks only and has no activity field here, so ivShareView is the only
    // reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WifiSetting_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.editText_wifi_name = null;
    target.editText_wifi_pass = null;

    backView.setOnClickListener(null);
    backView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
