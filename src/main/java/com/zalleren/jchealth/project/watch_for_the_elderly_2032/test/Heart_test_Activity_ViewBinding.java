/*
 * Connects the fields of Heart_test_Activity to a view tree. Four views are looked up by id and
 * type-checked, and back and bottom_rt get debouncing click listeners that call onViewClicked.
 * test_title is filled from the string-array resource. unbind clears the listeners and the view
 * fields once, and throws if it is called again.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.test;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;
import com.zalleren.jchealth.views.public_views.MultiplTextView;

public class Heart_test_Activity_ViewBinding implements Unbinder {
  private Heart_test_Activity target;

  private View viewBack;

  private View viewBottomRt;

  public Heart_test_Activity_ViewBinding(Heart_test_Activity target) {
    // Binds against the window's decor view, which holds the content view the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public Heart_test_Activity_ViewBinding(final Heart_test_Activity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    target.test_status_img = Utils.findRequiredViewAsType(source, R.id.test_status_img, "field 'test_status_img'", ImageView.class);
    target.heart_value = Utils.findRequiredViewAsType(source, R.id.heart_value, "field 'heart_value'", MultiplTextView.class);
    target.heart_status = Utils.findRequiredViewAsType(source, R.id.heart_status, "field 'heart_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_rt, "method 'onViewClicked'");
    viewBottomRt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The array comes from the resources of the source view's context, so it follows that
    // context's configuration.
    Resources res = source.getContext().getResources();
    target.test_title = res.getStringArray(R.array.test_title);
  }

  @Override
  public void unbind() {
    Heart_test_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // test_title is not cleared; only views and listeners are released.
    target.title = null;
    target.test_status_img = null;
    target.heart_value = null;
    target.heart_status = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBottomRt.setOnClickListener(null);
    viewBottomRt = null;
  }
}
