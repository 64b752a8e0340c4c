/*
 * Connects a QRcode_2032Activity to its layout: the constructor looks up each required view in the
 * source hierarchy, stores it in the activity's fields and sends clicks on the share and back
 * views to the activity's onViewClicked, while unbind clears those fields and listeners. The
 * one-argument constructor uses the window's decor view as the source, so the activity's content
 * must already be set. unbind may run once; a second call throws.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class QRcode_2032Activity_ViewBinding implements Unbinder {
  private QRcode_2032Activity target;

  private View ivShareView;

  private View backView;

  public QRcode_2032Activity_ViewBinding(QRcode_2032Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is absent or the view has another type, so the layout
   * must contain title, iv_share, end_img, nestedScrollView_share, qr_img and back.
   */
  public QRcode_2032Activity_ViewBinding(final QRcode_2032Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", Button.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'onViewClicked'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", RelativeLayout.class);
    // This reference is kept so unbind can detach the listener later, independent of the activity
    // field that unbind nulls first.
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.end_img = Utils.findRequiredViewAsType(source, R.id.end_img, "field 'end_img'", AppCompatImageView.class);
    target.nestedScrollView_share = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_share, "field 'nestedScrollView_share'", NestedScrollView.class);
    target.qr_img = Utils.findRequiredViewAsType(source, R.id.qr_img, "field 'qr_img'", ImageView.class);
    // back is bound for clicks only and has no activity field, so backView is the sole reference
    // unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    QRcode_2032Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.iv_share = null;
    target.end_img = null;
    target.nestedScrollView_share = null;
    target.qr_img = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
