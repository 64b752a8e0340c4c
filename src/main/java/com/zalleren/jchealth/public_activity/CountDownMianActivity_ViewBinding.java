/*
 * Binds the countdown screen's digit image and start button from the given root view, which is the
 * window's decor view when only the activity is passed. Start-button clicks go through a
 * debouncing listener to onViewClicked. unbind clears both fields and the click listener, and a
 * second call throws IllegalStateException.
 */
package com.zalleren.jchealth.public_activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class CountDownMianActivity_ViewBinding implements Unbinder {
  private CountDownMianActivity target;

  /**
   * Keeps the start button so that unbind can detach its listener after the fields are cleared.
   */
  private View view7f090456;

  public CountDownMianActivity_ViewBinding(CountDownMianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CountDownMianActivity_ViewBinding(final CountDownMianActivity target, View source) {
    this.target = target;

    View view;
    target.ivCountTime = Utils.findRequiredViewAsType(source, R.id.iv_count_time, "field 'ivCountTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_count_start, "field 'iv_count_start' and method 'onViewClicked'");
    target.iv_count_start = Utils.castView(view, R.id.iv_count_start, "field 'iv_count_start'", AppCompatImageView.class);
    view7f090456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CountDownMianActivity target = this.target;
    // A null target means unbind has already run, so a repeat call fails here instead of
    // dereferencing a cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCountTime = null;
    target.iv_count_start = null;

    view7f090456.setOnClickListener(null);
    view7f090456 = null;
  }
}
