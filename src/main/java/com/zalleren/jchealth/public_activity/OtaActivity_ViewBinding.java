/*
 * Binds OtaActivity's progress text, tips text, circular percent view, completion button and title
 * image to views found under a root view, and sends clicks on the completion button to the
 * activity's onViewClicked. The constructor must run after the activity's content is set, because
 * every lookup is required and fails when an id is absent. unbind releases the fields and the
 * listener, and a second call throws.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.public_views.CirclePercentView;

public class OtaActivity_ViewBinding implements Unbinder {
  private OtaActivity target;

  private View view7f0902a6;

  public OtaActivity_ViewBinding(OtaActivity target) {
    // With no root given, the window's decor view is searched, so the whole content hierarchy is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public OtaActivity_ViewBinding(final OtaActivity target, View source) {
    this.target = target;

    View view;
    target.ota_ing = Utils.findRequiredViewAsType(source, R.id.ota_ing, "field 'ota_ing'", TextView.class);
    target.uptata_tips = Utils.findRequiredViewAsType(source, R.id.uptata_tips, "field 'uptata_tips'", TextView.class);
    target.press_view_ota = Utils.findRequiredViewAsType(source, R.id.press_view_ota, "field 'press_view_ota'", CirclePercentView.class);
    view = Utils.findRequiredView(source, R.id.dfu_status_completed, "field 'dfu_status_completed' and method 'onViewClicked'");
    target.dfu_status_completed = Utils.castView(view, R.id.dfu_status_completed, "field 'dfu_status_completed'", Button.class);
    // The button is kept here only so unbind can detach its listener.
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title_img = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'title_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    OtaActivity target = this.target;
    // Nulling target first is what makes a repeated unbind throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ota_ing = null;
    target.uptata_tips = null;
    target.press_view_ota = null;
    target.dfu_status_completed = null;
    target.title_img = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
  }
}
