/*
 * Binds Power_saving_period_Activity to its layout. Its two title buttons and four WheelView
 * fields are looked up by id from the given root. The back and iv_share views get
 * DebouncingOnClickListeners that call onViewClicked. unbind clears all six fields and both
 * listeners and throws if called again.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zyyoona7.wheel.WheelView;

public class Power_saving_period_Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated call is detected.
   */
  private Power_saving_period_Activity target;

  private View backView;
  private View shareView;

  public Power_saving_period_Activity_ViewBinding(Power_saving_period_Activity target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  public Power_saving_period_Activity_ViewBinding(final Power_saving_period_Activity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or wrong view class throws here and names the field, so the layout and these
    // fields must stay in step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    target.join_2032 = Utils.findRequiredViewAsType(source, R.id.join_2032, "field 'join_2032'", AppCompatButton.class);
    target.wheelView_start_hour = Utils.findRequiredViewAsType(source, R.id.wheelView_start_hour, "field 'wheelView_start_hour'", WheelView.class);
    target.wheelView_start_minter = Utils.findRequiredViewAsType(source, R.id.wheelView_start_minter, "field 'wheelView_start_minter'", WheelView.class);
    target.wheelView_end_hour = Utils.findRequiredViewAsType(source, R.id.wheelView_end_hour, "field 'wheelView_end_hour'", WheelView.class);
    target.wheelView_end_minter = Utils.findRequiredViewAsType(source, R.id.wheelView_end_minter, "field 'wheelView_end_minter'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    shareView = view;
    // Both listeners forward to the same method, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Power_saving_period_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.join_2032 = null;
    target.wheelView_start_hour = null;
    target.wheelView_start_minter = null;
    target.wheelView_end_hour = null;
    target.wheelView_end_minter = null;

    // Listeners are detached before the references are dropped, so the views stop calling the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
