/*
 * Assigns ivCountTime from the window's decor view or from a given root; findRequiredViewAsType
 * throws if the id is missing or the view is not an ImageView.
 */
package com.zalleren.jchealth.project.ecg_stick_1791;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the views of CountDownActivity; unbind() undoes it once.
 */
public class CountDownActivity_ViewBinding implements Unbinder {
  private CountDownActivity target;

  public CountDownActivity_ViewBinding(CountDownActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CountDownActivity_ViewBinding(CountDownActivity target, View source) {
    this.target = target;

    target.ivCountTime = Utils.findRequiredViewAsType(source, R.id.iv_count_time, "field 'ivCountTime'", ImageView.class);
  }

  @Override
  public void unbind() {
    CountDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.ivCountTime = null;
  }
}
