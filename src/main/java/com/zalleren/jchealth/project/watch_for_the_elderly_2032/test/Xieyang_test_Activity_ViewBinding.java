package com.zalleren.jchealth.project.watch_for_the_elderly_2032.test;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

/**
 * Binds the title and instruction image of Xieyang_test_Activity, loads test_title and routes the back
 * and bottom-button clicks to onViewClicked.
 */
public class Xieyang_test_Activity_ViewBinding implements Unbinder {
  private Xieyang_test_Activity target;

  private View view7f0900c5;

  private View view7f0900d9;

  public Xieyang_test_Activity_ViewBinding(Xieyang_test_Activity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Xieyang_test_Activity_ViewBinding(final Xieyang_test_Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView(AsType) throws if the layout lacks the id or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", AppCompatButton.class);
    target.test_status_img = Utils.findRequiredViewAsType(source, R.id.test_status_img, "field 'test_status_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_rt, "method 'onViewClicked'");
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // Resources are read once, at bind time; unbind leaves them in place.
    Resources res = source.getContext().getResources();
    target.test_title = res.getStringArray(R.array.test_title);
  }

  @Override
  public void unbind() {
    Xieyang_test_Activity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.test_status_img = null;

    // Clearing the listeners stops the views from holding a reference to the target.
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;
  }
}
