/*
 * Connects a QRcodeActivity to its views. The constructor looks up each required view under a root
 * view and stores it in the activity's fields. Clicks on the share_rt, scan_rt and back views all
 * go to the activity's one onViewClicked(View) handler, which must tell them apart by id. The
 * clicked views are also kept here so that unbind can detach their listeners and clear every field
 * it set. unbind runs once; a second call throws.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class QRcodeActivity_ViewBinding implements Unbinder {
  private QRcodeActivity target;

  /**
   * Views that carry a click listener are held in these fields only so that unbind can remove the
   * listener later.
   */
  private View view7f090752;

  private View view7f090706;

  private View view7f090114;

  public QRcodeActivity_ViewBinding(QRcodeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public QRcodeActivity_ViewBinding(final QRcodeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    // share_rt needs both a field and a listener, so the view is looked up once, cast for the
    // field, then reused for the listener. A missing view or a wrong type makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.share_rt, "field 'share_rt' and method 'onViewClicked'");
    target.share_rt = Utils.castView(view, R.id.share_rt, "field 'share_rt'", RelativeLayout.class);
    view7f090752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_rt, "field 'scan_rt' and method 'onViewClicked'");
    target.scan_rt = Utils.castView(view, R.id.scan_rt, "field 'scan_rt'", RelativeLayout.class);
    view7f090706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qrcode_mian = Utils.findRequiredViewAsType(source, R.id.qrcode_mian, "field 'qrcode_mian'", RelativeLayout.class);
    // back has no field in the activity, only a listener, so it is found without a type cast.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f090114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QRcodeActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before it would touch fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.user_name = null;
    target.user_img = null;
    target.qrcode = null;
    target.share_rt = null;
    target.scan_rt = null;
    target.qrcode_mian = null;

    view7f090752.setOnClickListener(null);
    view7f090752 = null;
    view7f090706.setOnClickListener(null);
    view7f090706 = null;
    view7f090114.setOnClickListener(null);
    view7f090114 = null;
  }
}
