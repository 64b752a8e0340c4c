/*
 * Connects AlltestShow's four display views, its back and jixu click handling and its three string
 * arrays to the activity, and undoes the view part in unbind. Views are looked up under the given
 * root and must exist with the stated class, or construction throws. Both clickable views forward
 * to onViewClicked through debouncing listeners.
 */
package com.zalleren.jchealth.project.watch_for_the_elderly_2032.test;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalleren.jchealth.R;

public class AlltestShow_ViewBinding implements Unbinder {

  private AlltestShow target;

  /**
   * Keeps the back and jixu views only so unbind can remove their listeners; the activity has no
   * field for either.
   */
  private View view1866;

  private View view1408;

  public AlltestShow_ViewBinding(AlltestShow target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlltestShow_ViewBinding(final AlltestShow target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msg_tip = Utils.findRequiredViewAsType(source, R.id.msg_tip, "field 'msg_tip'", TextView.class);
    target.msg_tips = Utils.findRequiredViewAsType(source, R.id.msg_tips, "field 'msg_tips'", TextView.class);
    target.test_status_img = Utils.findRequiredViewAsType(source, R.id.test_status_img, "field 'test_status_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view1866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.jixu, "method 'onViewClicked'");
    view1408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The arrays are read once, at bind time, from the resources of the root view's context;
    // unbind does not clear them, so they stay on the activity.
    Resources resources = source.getContext().getResources();
    target.test_title = resources.getStringArray(R.array.test_title);
    target.test_title1 = resources.getStringArray(R.array.test_title1);
    target.test_title2 = resources.getStringArray(R.array.test_title2);
  }

  @Override
  public void unbind() {
    AlltestShow target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.msg_tip = null;
    target.msg_tips = null;
    target.test_status_img = null;

    view1866.setOnClickListener(null);
    view1866 = null;
    view1408.setOnClickListener(null);
    view1408 = null;
  }
}
